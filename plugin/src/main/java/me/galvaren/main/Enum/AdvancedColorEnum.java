/*
 * Maps the chat formatting styles (magic, bold, strikethrough, underline and italic) to their '&'
 * codes and to a display name read from the plugin config under secondInv.Items. The lookups run
 * through getColors and match either that config name (convertColor) or the constant name
 * (convertColorCode), ignoring case, and return the '&'-prefixed code. The config strings are read
 * once, when the enum class is initialized, so Main.fileAPI.cfg has to be set before any constant
 * is first used.
 */
package me.galvaren.main.Enum;

import java.util.ArrayList;

import me.galvaren.main.Main;

import org.bukkit.ChatColor;

public enum AdvancedColorEnum {
	
	OBFUSCATED("k", ChatColor.MAGIC, Main.fileAPI.cfg.getString("secondInv.Items.Obfuscated")), 
	BOLD("l", ChatColor.BOLD, Main.fileAPI.cfg.getString("secondInv.Items.Bold")), 
	Strikethrough("m", ChatColor.STRIKETHROUGH, Main.fileAPI.cfg.getString("secondInv.Items.Strikethrough")), 
	UNDERLINE("n", ChatColor.UNDERLINE, Main.fileAPI.cfg.getString("secondInv.Items.Underline")),
	ITALIC("o", ChatColor.ITALIC, Main.fileAPI.cfg.getString("secondInv.Items.Italic")); 
	
	
	private final String colorId;
	private final ChatColor color;
	private final String WoolColor;
	
	AdvancedColorEnum(String colorId, ChatColor color, String WoolColor) {
		this.colorId = colorId;
		this.color = color;
		this.WoolColor = WoolColor;
	}
	
	/**
	 * Adds the '&' marker to the stored letter, so BOLD gives "&l", ready for
	 * translateAlternateColorCodes.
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
		for(AdvancedColorEnum color : values()) 
			ids.add(color.getColorId());
		
		return ids;
	}
	
	public static ArrayList<String> getWoolColors(){
		ArrayList<String> woolColors = new ArrayList<String>();
		for(AdvancedColorEnum color : values()) 
			woolColors.add(color.getWoolColor());
		
		return woolColors;
	}
	
	public static ArrayList<AdvancedColorEnum> getColors(){
		ArrayList<AdvancedColorEnum> colors = new ArrayList<AdvancedColorEnum>();
		for(AdvancedColorEnum color : values()) 
			colors.add(color);
		
		return colors;
	}
	
	/**
	 * Returns the code of the first constant in declaration order whose config name equals str,
	 * ignoring case, or null when none does.
	 */
	public static String convertColor(String str) {
		for(AdvancedColorEnum color : AdvancedColorEnum.getColors()) 
		if(color.getWoolColor().equalsIgnoreCase(str))
		{
			return color.getColorId();
		}
		return null;
	}

	
	/**
	 * Matches on the enum constant's name, so "bold" and "strikethrough" both match, giving "&l"
	 * and "&m".
	 */
	public static String convertColorCode(String s) {
		for(AdvancedColorEnum color : AdvancedColorEnum.getColors()) 
		if(color.toString().equalsIgnoreCase(s))
		{
			return color.getColorId();
		}
		return null;
	}
	
}
