/*
 * Holds the sixteen chat colors, each with its '&' code digit and an item name read from the
 * plugin config under Items.<COLOR>. The lookups iterate getColors and turn either that configured
 * name (convertColor) or the constant name (convertColorCode) into an '&'-prefixed code, returning
 * null when nothing matches. Every config value is read once, when the enum class initializes, so
 * Main.fileAPI.cfg must be set before any constant is first used.
 */
package me.galvaren.main.Enum;

import java.util.ArrayList;

import me.galvaren.main.Main;

import org.bukkit.ChatColor;

public enum ColorEnum {
	
	/**
	 * Declaration order is the search order, so BLUE is checked before BLACK. If two config names
	 * are equal, the earlier constant wins in convertColor.
	 */
	BLUE("9", ChatColor.BLUE, Main.fileAPI.cfg.getString("Items.BLUE")), 
	BLACK("0", ChatColor.BLACK, Main.fileAPI.cfg.getString("Items.BLACK")), 
	DARK_BLUE("1", ChatColor.DARK_BLUE, Main.fileAPI.cfg.getString("Items.DARK_BLUE")), 
	DARK_GREEN("2", ChatColor.DARK_GREEN, Main.fileAPI.cfg.getString("Items.DARK_GREEN")), 
	DARK_AQUA("3", ChatColor.DARK_AQUA, Main.fileAPI.cfg.getString("Items.DARK_AQUA")), 
	DARK_RED("4", ChatColor.DARK_RED, Main.fileAPI.cfg.getString("Items.DARK_RED")), 
	DARK_PURPLE("5", ChatColor.DARK_PURPLE, Main.fileAPI.cfg.getString("Items.DARK_PURPLE")), 
	GOLD("6", ChatColor.GOLD, Main.fileAPI.cfg.getString("Items.GOLD")), 
	GRAY("7", ChatColor.GRAY, Main.fileAPI.cfg.getString("Items.GRAY")), 
	DARK_GRAY("8", ChatColor.DARK_GRAY, Main.fileAPI.cfg.getString("Items.DARK_GRAY")), 
	GREEN("a", ChatColor.GREEN, Main.fileAPI.cfg.getString("Items.GREEN")), 
	AQUA("b", ChatColor.AQUA, Main.fileAPI.cfg.getString("Items.AQUA")), 
	RED("c", ChatColor.RED, Main.fileAPI.cfg.getString("Items.RED")), 
	LIGHT_PURPLE("d", ChatColor.LIGHT_PURPLE, Main.fileAPI.cfg.getString("Items.LIGHT_PURPLE")), 
	YELLOW("e", ChatColor.YELLOW, Main.fileAPI.cfg.getString("Items.YELLOW")), 
	WHITE("f", ChatColor.WHITE, Main.fileAPI.cfg.getString("Items.WHITE")); 
	
	
	private final String colorId;
	private final ChatColor color;
	private final String WoolColor;
	
	ColorEnum(String colorId, ChatColor color, String WoolColor) {
		this.colorId = colorId;
		this.color = color;
		this.WoolColor = WoolColor;
	}
	
	/**
	 * The code is '&' plus the stored character, so GREEN gives "&a" and BLACK gives "&0".
	 */
	public String getColorId() {
		return "&" + this.colorId;
	}
	
	public ChatColor getColor() {
		return this.color;
	}
	public String getWoolColor() {
		return this.WoolColor;
	}		
	
	public static ArrayList<String> getColorIds(){
		ArrayList<String> ids = new ArrayList<String>();
		for(ColorEnum color : values()) 
			ids.add(color.getColorId());
		
		return ids;
	}
	
	public static ArrayList<String> getWoolColors(){
		ArrayList<String> woolColors = new ArrayList<String>();
		for(ColorEnum color : values()) 
			woolColors.add(color.getWoolColor());
		
		return woolColors;
	}
	
	/**
	 * Builds a fresh list on each call, so callers may change it without affecting the enum.
	 */
	public static ArrayList<ColorEnum> getColors(){
		ArrayList<ColorEnum> colors = new ArrayList<ColorEnum>();
		for(ColorEnum color : values()) 
			colors.add(color);
		
		return colors;
	}
	
	/**
	 * Returns the code of the first constant whose configured item name equals str, ignoring case.
	 * When nothing matches, or str is null, the result is null.
	 */
	public static String convertColor(String str) {
		for(ColorEnum color : ColorEnum.getColors()) 
		if(color.getWoolColor().equalsIgnoreCase(str))
		{
			return color.getColorId();
		}
		return null;
	}

	
	/**
	 * Matches the constant name itself, so "dark_red" gives "&4" and "Gold" gives "&6".
	 */
	public static String convertColorCode(String s) {
		for(ColorEnum color : ColorEnum.getColors()) 
		if(color.toString().equalsIgnoreCase(s))
		{
			return color.getColorId();
		}
		return null;
	}
	
}
