// Stand-in for Bukkit's Material: the numeric item ids that the plugin's default config names.
package org.bukkit;

public enum Material {
	AIR(0), GLASS(20), WOOL(35), CARPET(171), EXP_BOTTLE(384);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
