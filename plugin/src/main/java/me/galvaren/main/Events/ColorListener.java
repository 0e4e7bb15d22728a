/*
 * Stores color choices when a ChatColorEvent or NameColorEvent fires. With MySQL on, it goes
 * through StatsManager and first creates the player's row when playerExists reports none.
 * Otherwise it writes Colors.<name>.color or NameColors.<name>.color into the chat-color config
 * and saves the file right away. ChatListener reads these same keys back on each chat message.
 */
package me.galvaren.main.Events;

import me.galvaren.main.API.StatsManager;
import me.galvaren.main.Main;
import me.galvaren.main.config.FileAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ColorListener implements Listener{
	private Main plugin;
	
	public ColorListener(Main plugin) {
		this.plugin = plugin;
	}
	private FileAPI api = new FileAPI();
	StatsManager manager = new StatsManager();
	@EventHandler
	public void onChangeColor(ChatColorEvent e) {
		Player p = e.getPlayer();
		String colorCode = e.getColor();
		if(Main.getMySqlState()) {
			// Creating the row before setChatColor means a first-time player gets an entry before
			// the code is written.
			if(manager.playerExists(p.getName()) != true) {
				manager.createPlayer(p.getName());
			}
		manager.setChatColor(p.getName(), colorCode);
		}else {
			this.api.getChatColorCfg().set("Colors." + p.getName() + ".color", colorCode);
			this.api.saveFile(this.api.getChatColorCfg(), this.api.getColorFile());
		}	
	}
	
	@EventHandler 
	public void onChangeNameColor(NameColorEvent e) {
		Player p = e.getPlayer();
		String colorCode = e.getColor();
		if(Main.getMySqlState()) {
			if(manager.playerExists(p.getName()) != true) {
			manager.createPlayer(p.getName());
			}
		manager.setNameColor(p.getName(), colorCode);
	}else {
		// Name colors share the chat-color file with chat colors and are kept apart only by the
		// NameColors root key.
		this.api.getChatColorCfg().set("NameColors." + p.getName() + ".color", colorCode);
		this.api.saveFile(this.api.getChatColorCfg(), this.api.getColorFile());
		
	}	
}
}
