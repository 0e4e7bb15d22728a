package me.galvaren.main.API;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.galvaren.main.Main;
import me.galvaren.main.config.FileAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
* Here are custom methods, that you can use in other plugins.
*
* @see me.galvaren.main.Main
*/
public class ChatColorAPI {
	
	/**
	 * Shared instance; createRainbowString and createRainbowStringChatColor overwrite its Filecfg
	 * and cfg on every call.
	 */
	private static FileAPI api = new FileAPI();
	private static StatsManager manager = new StatsManager();
	
	private static List<String> colorList;
	// current rainbow color index per player
	public static HashMap<Player, Integer> rainbowIndex = new HashMap<Player, Integer>();
	
	/**
	* This Method returns the ChatColor Code of a Player that required from a MySQL Database (when enabled in the Configuration) or from a Configuration File!
     *  
     * @param p is the Player
     * @return the ChatColorCode (String) of the Player
	*/
	
	public static String getChatColorCode(Player p) {
		String cc = "";
		if(Main.getMySqlState()==false) {
			cc = api.getChatColorCfg().getString("Colors." + p.getName() + ".color");
		} else if(Main.getMySqlState()==true) {
			cc = manager.getChatColor(p.getName());
		}
		return cc;
	}
	
	/**
	 * Same as getChatColorCode, but reads "NameColors.<name>.color"; both stores are keyed by
	 * player name, not UUID.
	 */
	public static String getNameColor(Player p) {
		String nc = "";
		if(Main.getMySqlState()==false) {
			nc = api.getChatColorCfg().getString("NameColors." + p.getName() + ".color");
		} else if(Main.getMySqlState()==true) {
			nc = manager.getNameColor(p.getName());
		}
		return nc;
	}
	
	/*
	 * 
	 * Creates a rainbow string that changes the colors after each letter
	 * 
	 * @param s The String
	 * @param p The Player
	 * 
	 * @return the string with the included colors
	 * 
	*/
	
	public static String createRainbowString(String s, Player p) {
		// Resets the player's index, so every string starts the same colour sequence.
		rainbowIndex.put(p, 0);
		// Config.yml is read from disk on each call, so edits to the colour list apply without a
		// reload.
		api.Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
		api.cfg = YamlConfiguration.loadConfiguration(api.Filecfg);
		colorList = api.cfg.getStringList("rainbow.colors");
		boolean random = api.cfg.getBoolean("rainbow.ChangeOnChat");
		// Each character gets an independently random colour; the list must not be empty, since
		// nextInt needs a positive bound.
		if(random) {
			StringBuilder builder = new StringBuilder();
			for(int i = 0; i < s.length(); i++) {
				builder.append(colorList.get(new Random().nextInt(colorList.size())) + s.charAt(i));
			}
			return ChatColor.translateAlternateColorCodes('&', builder.toString());
		}
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < s.length(); i++) {
			// The index goes up before use, so the first character gets entry 1, not 0. With 3
			// colours, "abcd" uses entries 1, 2, 0, 1.
			rainbowIndex.put(p, rainbowIndex.get(p) + 1);
			if(rainbowIndex.get(p) == colorList.size()) {
				rainbowIndex.remove(p);
				rainbowIndex.put(p, 0);
			}
			builder.append(colorList.get(rainbowIndex.get(p)) + s.charAt(i));
		}
		return ChatColor.translateAlternateColorCodes('&', builder.toString());
	}
	
	/**
	 * Same logic as createRainbowString, driven by the "rainbow.chatcolor" keys instead.
	 */
	public static String createRainbowStringChatColor(String s, Player p) {
		rainbowIndex.put(p, 0);
		api.Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
		api.cfg = YamlConfiguration.loadConfiguration(api.Filecfg);
		colorList = api.cfg.getStringList("rainbow.chatcolor.colors");
		boolean random = api.cfg.getBoolean("rainbow.chatcolor.ChangeOnChat");
		if(random) {
			StringBuilder builder = new StringBuilder();
			for(int i = 0; i < s.length(); i++) {
				builder.append(colorList.get(new Random().nextInt(colorList.size())) + s.charAt(i));
			}
			return ChatColor.translateAlternateColorCodes('&', builder.toString());
		}
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < s.length(); i++) {
			rainbowIndex.put(p, rainbowIndex.get(p) + 1);
			if(rainbowIndex.get(p) == colorList.size()) {
				rainbowIndex.remove(p);
				rainbowIndex.put(p, 0);
			}
			builder.append(colorList.get(rainbowIndex.get(p)) + s.charAt(i));
		}
		return ChatColor.translateAlternateColorCodes('&', builder.toString());
	}
}
