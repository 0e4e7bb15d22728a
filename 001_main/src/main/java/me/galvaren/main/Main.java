package me.galvaren.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public void onEnable() {
		// Registering needs PlaceholderAPI's classes, so skip it unless that plugin is present.
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)
		new ChatColorExpansion().register();
		
	 }
}
