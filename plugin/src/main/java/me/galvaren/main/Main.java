/*
 * Bukkit plugin entry point that, on enable, loads the config files and MySQL settings, reads
 * three inventory titles and fills paired id/name lists from three config sections into static
 * fields that other classes read. It then registers commands and listeners, and registers
 * placeholder hooks only when PlaceholderAPI is loaded. Because the static fields are filled in
 * onEnable, readers must run after it. On disable it saves the files and disconnects MySQL if a
 * connection is reported.
 */
package me.galvaren.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.galvaren.main.API.CoolPlaceholders;
import me.galvaren.main.API.MySqlManager;
import me.galvaren.main.Commands.ChatColorCommand;
import me.galvaren.main.Commands.NameColorCommand;
import me.galvaren.main.Events.ColorListener;
import me.galvaren.main.Listener.ChatListener;
import me.galvaren.main.Listener.InventoryClickListener;
import me.galvaren.main.config.FileAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main plugin;
	/**
	 * Holds the loaded config before ColorEnum or AdvancedColorEnum is first used.
	 */
	public static FileAPI fileAPI;
	public static MySqlManager mysql;
	public static String INV_TITLE;
	public static String NAME_INV_TITLE;
	public static String secondInvTitle;
	/**
	 * Item ids and item names of a config section, paired by index in file order.
	 */
	public static List<String> itemIds = new ArrayList<String>();
	public static List<String> itemNames = new ArrayList<String>();
	public static List<String> NameItemIds = new ArrayList<String>();
	public static List<String> NameItemNames = new ArrayList<String>();
	public static List<String> AdvancedItemIds = new ArrayList<String>();
	public static List<String> AdvancedItemNames = new ArrayList<String>();
	public static Map<Player, String> currentColor = new HashMap<Player, String>();
	public static Map<Player, String> currentNameColor = new HashMap<Player, String>();

	public void onEnable() {
		plugin = this;
		fileAPI = new FileAPI();
		// Must run before the title and item reads below, which all go through fileAPI.cfg.
		fileAPI.loadAllFiles();
		fileAPI.loadMySql();
		INV_TITLE = fileAPI.cfg.getString("Message.ColorInv");
		NAME_INV_TITLE = fileAPI.cfg.getString("NameColorMessage.ColorInv");
		secondInvTitle = fileAPI.cfg.getString("secondInv.TitleMain");
		loadItems("Items", itemIds, itemNames);
		loadItems("NameColorItems", NameItemIds, NameItemNames);
		loadItems("secondInv.Items", AdvancedItemIds, AdvancedItemNames);

		getCommand("chatcolor").setExecutor(new ChatColorCommand());
		getCommand("namecolor").setExecutor(new NameColorCommand());
		// One Spawn instance serves both commands and the event listener, so all three share its
		// state.
		Spawn spawn = new Spawn(this);
		getCommand("spawn").setExecutor(spawn);
		getCommand("setspawn").setExecutor(spawn);
		Bukkit.getPluginManager().registerEvents(spawn, this);
		Bukkit.getPluginManager().registerEvents(new ColorListener(this), this);
		Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);
		Bukkit.getPluginManager().registerEvents(new InventoryClickListener(), this);
		// Registering needs PlaceholderAPI's classes, so skip it unless that plugin is present.
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
		new ChatColorExpansion().register();
		new CoolPlaceholders(this).hook();
		}
	 }

	public void onDisable() {
		fileAPI.saveAllFiles();
		// Disconnecting is skipped when FileAPI reports no connection.
		if (getMySqlState()) {
			mysql.disconnect();
		}
	}

	/**
	 * Requires the section to exist, since its result is dereferenced directly. For each direct
	 * child key, the key goes to names and its string value to ids, keeping both lists aligned by
	 * index. For example, key "Red" with value "14" appends "Red" and "14".
	 */
	private void loadItems(String section, List<String> ids, List<String> names) {
		for (String key : fileAPI.cfg.getConfigurationSection(section).getKeys(false)) {
			names.add(key);
			ids.add(fileAPI.cfg.getString(section + "." + key));
		}
	}

	public static Main getPlugin() {
		return plugin;
	}

	public static boolean getMySqlState() {
		return FileAPI.isConnected();
	}

	public static String NameColornoperm() {
		// Converts '&' codes to Bukkit color codes, so "&cNo" becomes red "No".
		return ChatColor.translateAlternateColorCodes('&', fileAPI.cfg.getString("NameColorMessage.noperm"));
	}
}
