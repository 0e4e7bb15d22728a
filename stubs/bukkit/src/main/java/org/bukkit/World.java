// Stand-in for a Bukkit world: a name and a spawn point.
package org.bukkit;

public class World {
	private final String name;
	private Location spawn;

	public World(String name) {
		this.name = name;
		this.spawn = new Location(this, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, spawn.getX(), spawn.getY(), spawn.getZ());
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}
}
