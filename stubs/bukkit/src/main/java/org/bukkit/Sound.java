// Stand-in for Bukkit's Sound: the sounds the plugin plays (the stand-in server plays none).
package org.bukkit;

public enum Sound {
	ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_ANVIL_BREAK
}
