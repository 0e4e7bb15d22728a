/*
 * Bukkit event carrying a player and the chat color code they chose. ColorListener.onChangeColor
 * receives it and stores the code.
 */
package me.galvaren.main.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ChatColorEvent extends Event {
	/**
	 * Bukkit finds listeners through the static getHandlerList, so it must return the same list as
	 * getHandlers.
	 */
	public static HandlerList handlers = new HandlerList();
	
	private String color;
	private Player p;
	
	public ChatColorEvent(Player who, String colorCode){
		this.p = who;
		this.color = colorCode;
		
	}
	
	public HandlerList getHandlers(){
		return handlers;
		
	}

	public static HandlerList getHandlerList(){
		return handlers;
		
	}
	
	public String getColor() {
		return color;
	}
	
	public Player getPlayer() {
		return p;
	}
}
