/*
 * On each chat message it reads the player's chat color and name color, from the YAML file or from
 * MySQL depending on Main.getMySqlState. It recolors the message with that code, or with a rainbow
 * string when the value is "rainbow". It then rebuilds the display name from the prefix, the
 * colored real name or nickname, and the suffix. An empty string means no color is stored.
 */
package me.galvaren.main.Listener;

import me.galvaren.main.API.ChatColorAPI;
import me.galvaren.main.API.StatsManager;
import me.galvaren.main.API.UserDisplaynameData;
import me.galvaren.main.Main;
import me.galvaren.main.config.FileAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	private static Main plugin;
	private static FileAPI api = new FileAPI();
	public ChatListener(Main plugin) {
        ChatListener.plugin = plugin;
    }
	
	/**
	 * HIGHEST priority runs after lower-priority listeners, so the message set here replaces any
	 * earlier edits.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String colorCode = "";
			
			String NameColorCode = "";
			if(Main.getMySqlState() != true) {
				
if(api.getChatColorCfg().getString("Colors." + p.getName() + ".color") == null) {
				
				}else 
			{
				colorCode = api.getChatColorCfg().getString("Colors." + p.getName() + ".color");
				
			} 
		} else {
			StatsManager manager = new StatsManager();
			if(manager.playerExists(p.getName()) != false)
				colorCode = manager.getChatColor(p.getName());
		}

		String msg = e.getMessage();
		String msgSend = "";
		
		// A stored code is translated and put in front, so "&c" plus "hi" sends "hi" in red. The
		// value "rainbow" instead hands the message to ChatColorAPI.createRainbowStringChatColor.
		if(colorCode != "") {
				if(colorCode.equalsIgnoreCase("rainbow") != true) 
				msgSend = ChatColor.translateAlternateColorCodes('&', colorCode) + msg; 
				else if(colorCode.equalsIgnoreCase("rainbow")) 
					msgSend = ChatColorAPI.createRainbowStringChatColor(msg, p);
					if(api.getChatColorCfg().getString("Colors." + p.getName() + ".color") == "rainbow") {
						msgSend = ChatColorAPI.createRainbowStringChatColor(msg, p); 
					}
		} 
		
		// With no color applied, the player's original text is sent unchanged.
		if(msgSend == "") 
			msgSend = msg; 
		
		e.setMessage(msgSend);
		if(Main.getMySqlState() != true) {
			
			if(api.getChatColorCfg().getString("NameColors." + p.getName() + ".color") == null ) {
				
			
				
				}
			else 
			{
				NameColorCode = api.getChatColorCfg().getString("NameColors." + p.getName() + ".color");
				
			} 
		} else {
			StatsManager manager = new StatsManager();
			if(manager.playerExists(p.getName()) != false)
				NameColorCode = manager.getNameColor(p.getName());
		}
		String name = p.getName();
		String newname;
		UserDisplaynameData data = new UserDisplaynameData(Main.getPlugin());
	
		// A rainbow name color is baked into the name here. Any other code is added later, when
		// newname is assembled.
		if(NameColorCode.isEmpty() != true) {
				if(NameColorCode.equalsIgnoreCase("rainbow")) 
					name = ChatColorAPI.createRainbowString(p.getName(), p);
				
		}
		
		// A nickname replaces the real name and keeps its nickname prefix. It is rainbowed only
		// when the name color is "rainbow".
		if(data.hasNickname(p) != null) {
			if(NameColorCode.equalsIgnoreCase("rainbow")) 
				name = data.getNicknamePrefix(p) + ChatColorAPI.createRainbowString(data.getNickname(p), p);
				else name = data.getNicknamePrefix(p) + data.getNickname(p);
		}
		// For example, with prefix "[A] ", name color "&b", name "Steve" and an empty suffix, the
		// result is "[A] " plus aqua "Steve" plus RESET. RESET stops the name's formatting from
		// running into the text after it.
		try {
			if(NameColorCode.equalsIgnoreCase("rainbow")) 
				newname = data.getPrefix(p) + name + data.getSuffix(p) + ChatColor.RESET;
			else newname = data.getPrefix(p) + ChatColor.translateAlternateColorCodes('&', NameColorCode) + name + data.getSuffix(p) + ChatColor.RESET;
			
		}catch(Exception x) {
			if(NameColorCode.equalsIgnoreCase("rainbow")) 
				newname = name + ChatColor.RESET;
			else newname = ChatColor.translateAlternateColorCodes('&', NameColorCode) + name + ChatColor.RESET;
			x.printStackTrace();
		} 
			p.setDisplayName(newname);
			
	}

	
}
