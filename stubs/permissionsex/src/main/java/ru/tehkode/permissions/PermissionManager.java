// Stand-in for PermissionsEx's PermissionManager: reads permissions.yml anew for each user asked for.
package ru.tehkode.permissions;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PermissionManager {
	private final File file;

	public PermissionManager(File file) {
		this.file = file;
	}

	public PermissionUser getUser(Player player) {
		return new PermissionUser(YamlConfiguration.loadConfiguration(file).getConfigurationSection("users." + player.getName()));
	}
}
