// Stand-in for Bukkit's MetadataValue: a value another plugin stores on a player.
package org.bukkit.metadata;

public interface MetadataValue {
	String asString();
}
