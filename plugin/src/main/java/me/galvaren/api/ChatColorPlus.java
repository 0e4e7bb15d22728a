package me.galvaren.api;

import me.galvaren.Enum.ColorEnum;
import me.galvaren.main.API.ChatColorAPI;
import me.galvaren.main.config.FileAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/**
 * A player's colors by kind, for the placeholders of ChatColorExpansion.
 */
public class ChatColorPlus {

	private static FileAPI api = new FileAPI();

	/**
	 * Chat and name color come from MySQL or ChatColor.yml as stored; the other kinds from
	 * ChatColor.yml. Never null: "" when nothing is stored.
	 */
	public static String getColor(ColorEnum type, Player p) {
		String color;
		if (type == ColorEnum.CHATCOLOR) {
			color = ChatColorAPI.getChatColorCode(p);
		} else if (type == ColorEnum.NAMECOLOR) {
			color = ChatColorAPI.getNameColor(p);
		} else {
			color = api.getChatColorCfg().getString(type.getSection() + "." + p.getName() + ".color");
		}
		return color == null ? "" : color;
	}

	/**
	 * The name of the color whose code the value starts with, as the menu titles write it, e.g.
	 * "&4" gives "dark red"; "" when none.
	 */
	public static String getColorName(ColorEnum type, Player p) {
		String color = getColor(type, p);
		for (me.galvaren.main.Enum.ColorEnum c : me.galvaren.main.Enum.ColorEnum.values()) {
			if (color.startsWith(c.getColorId())) {
				return c.toString().replace("_", " ").toLowerCase();
			}
		}
		return "";
	}

	public static String getRainbowName(ColorEnum type, Player p) {
		if (type == ColorEnum.CHATCOLOR) {
			return ChatColorAPI.createRainbowStringChatColor(p.getName(), p);
		}
		return ChatColorAPI.createRainbowString(p.getName(), p);
	}

	/**
	 * rainbowName when the value is rainbow (any case), else s behind the value's translated codes.
	 */
	public static String getColoredString(String s, ColorEnum type, String rainbowName, Player p) {
		String color = getColor(type, p);
		if (color.equalsIgnoreCase("rainbow")) {
			return rainbowName;
		}
		return ChatColor.translateAlternateColorCodes('&', color) + s;
	}
}
