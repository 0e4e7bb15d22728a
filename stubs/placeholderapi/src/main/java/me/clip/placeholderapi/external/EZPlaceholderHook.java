// Stand-in for PlaceholderAPI's EZPlaceholderHook: a plugin's hook under a given identifier.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class EZPlaceholderHook extends PlaceholderHook {
	private final String identifier;

	public EZPlaceholderHook(JavaPlugin plugin, String identifier) {
		this.identifier = identifier;
	}

	public boolean hook() {
		return PlaceholderAPIPlugin.registerPlaceholderHook(identifier, this);
	}
}
