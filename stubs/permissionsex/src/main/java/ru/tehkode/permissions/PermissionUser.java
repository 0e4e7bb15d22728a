// Stand-in for PermissionsEx's PermissionUser: a user's prefix and suffix, null when not set.
package ru.tehkode.permissions;

import org.bukkit.configuration.ConfigurationSection;

public class PermissionUser {
	private final ConfigurationSection user;

	public PermissionUser(ConfigurationSection user) {
		this.user = user;
	}

	public String getPrefix() {
		return user == null ? null : user.getString("prefix");
	}

	public String getSuffix() {
		return user == null ? null : user.getString("suffix");
	}
}
