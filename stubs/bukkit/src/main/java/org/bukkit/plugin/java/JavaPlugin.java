// Stand-in for Bukkit's JavaPlugin: a plugin's name, data folder, commands and enabled state.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	private String name;
	private File dataFolder;
	private List<String> softDepend;
	private boolean enabled;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/** Called by the plugin manager with what the plugin's plugin.yml says. */
	public void init(String name, File dataFolder, List<String> softDepend, Collection<String> commandNames) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.softDepend = softDepend;
		for (String command : commandNames) {
			commands.put(command.toLowerCase(), new Command(command));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public List<String> getSoftDepend() {
		return softDepend;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Only sets the flag; Bukkit's setEnabled also calls onEnable or onDisable, which here the
	 * plugin manager calls itself.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
