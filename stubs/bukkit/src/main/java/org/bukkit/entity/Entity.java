// Stand-in for Bukkit's Entity: on the stand-in server every entity is a player.
package org.bukkit.entity;

public interface Entity {
}
