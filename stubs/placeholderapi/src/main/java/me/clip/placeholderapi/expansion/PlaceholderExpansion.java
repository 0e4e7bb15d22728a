// Stand-in for PlaceholderAPI's PlaceholderExpansion: a hook that registers under its own identifier.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import me.clip.placeholderapi.PlaceholderHook;

public abstract class PlaceholderExpansion extends PlaceholderHook {

	public abstract String getIdentifier();

	public abstract String getAuthor();

	public abstract String getVersion();

	public String getRequiredPlugin() {
		return null;
	}

	public boolean register() {
		return PlaceholderAPIPlugin.registerPlaceholderHook(getIdentifier(), this);
	}
}
