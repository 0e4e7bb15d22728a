// Stand-in for the PermissionsEx plugin: its users' prefixes and suffixes come from
// plugins/PermissionsEx/permissions.yml (users.<name>.prefix|suffix).
package ru.tehkode.permissions.bukkit;

import java.io.File;

import ru.tehkode.permissions.PermissionManager;

import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsEx extends JavaPlugin {
	private static PermissionManager manager;

	@Override
	public void onEnable() {
		manager = new PermissionManager(new File(getDataFolder(), "permissions.yml"));
	}

	public static PermissionManager getPermissionManager() {
		return manager;
	}
}
