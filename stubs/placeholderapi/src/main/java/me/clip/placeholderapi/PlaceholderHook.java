// Stand-in for PlaceholderAPI's PlaceholderHook: answers the keys of one identifier.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public abstract class PlaceholderHook {

	/** Null when the key is unknown. */
	public abstract String onPlaceholderRequest(Player player, String identifier);
}
