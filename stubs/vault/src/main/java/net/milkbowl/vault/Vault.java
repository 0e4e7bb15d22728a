// Stand-in for the Vault plugin: registers a Chat and a Permission provider that read
// plugins/Vault/config.yml (players.<name>.prefix|suffix|group, groups.<group>.prefix|suffix).
package net.milkbowl.vault;

import java.io.File;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Chat.class, new Chat(this));
		getServer().getServicesManager().register(Permission.class, new Permission(this));
	}

	/** Reads the file anew each time, so edits count at once. */
	public String read(String path) {
		return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")).getString(path);
	}
}
