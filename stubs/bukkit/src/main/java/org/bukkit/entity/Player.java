// Stand-in for Bukkit's Player: an offline-mode player on the stand-in server, whose messages,
// opened inventories and teleports the server prints.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;

public class Player implements Entity, CommandSender, OfflinePlayer {
	private final String name;
	private String displayName;
	private Location location;
	private Inventory openInventory;
	private boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	public Player(String name, Location location) {
		this.name = name;
		this.displayName = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	@Override
	public boolean hasPlayedBefore() {
		// An online player counts as played before even on a first join, unlike Bukkit.
		return isOnline();
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String name) {
		permissions.add(name.toLowerCase());
	}

	@Override
	public boolean hasPermission(String name) {
		return op || permissions.contains(name.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		for (String line : message.split("\n")) {
			Bukkit.getServer().print("[" + name + "] " + line);
		}
	}

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		Bukkit.getServer().print("[" + name + "] teleported to " + location);
		return true;
	}

	/** The other players within x, y and z blocks of this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		for (Player other : Bukkit.getServer().getOnlinePlayers()) {
			Location there = other.location;
			if (other != this && there.getWorld() == getWorld() && Math.abs(there.getX() - location.getX()) <= x
					&& Math.abs(there.getY() - location.getY()) <= y && Math.abs(there.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		StringBuilder line = new StringBuilder("[" + name + "] opens inventory " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				String itemName = item.getItemMeta().getDisplayName();
				line.append(" | ").append(slot).append(' ').append(itemName != null ? itemName : item.getType().toString());
			}
		}
		Bukkit.getServer().print(line.toString());
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? metadata.get(key) : new ArrayList<MetadataValue>();
	}

	/**
	 * The list is replaced by this one value, whereas Bukkit keeps one value per owning plugin
	 * under a key.
	 */
	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, new ArrayList<MetadataValue>());
		metadata.get(key).add(value);
	}
}
