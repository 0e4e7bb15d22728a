/*
 * Exposes a player's stored chat, name, tab and sign colors, plus a font setting, as
 * PlaceholderAPI placeholders, reading every value through the ChatColorPlus API keyed by a
 * ColorEnum category. Registration is refused unless the ChatColorPlus plugin is enabled. Each
 * request compares the identifier against fixed strings in turn and returns the result of the
 * first match.
 */
package me.galvaren.main;

import me.galvaren.Enum.ColorEnum;
import me.galvaren.api.ChatColorPlus;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatColorExpansion extends PlaceholderExpansion {

	/**
	 * register calls this first, so the expansion is only registered while ChatColorPlus is
	 * enabled.
	 */
	public boolean canRegister() {
		if(Bukkit.getPluginManager().isPluginEnabled("ChatColorPlus"))
			return true;
		return false;
	}

	@Override
	public boolean register() {
		if(!canRegister())
			return false;
		return super.register();
	}
	
	@Override
	public String getAuthor() {
		return "Orvane";
	}

	@Override
	public String getIdentifier() {
		// PlaceholderAPI places this before the per-player names, for example
		// %ChatColorPlusPremium_chat_color%.
		return "ChatColorPlusPremium";
	}

	@Override
	public String getRequiredPlugin() {
		return "ChatColorPlus";
	}

	@Override
	public String getVersion() {
		return "1.0.0";
	}

	@Override
	public String onPlaceholderRequest(Player player, String identifier) {
		// A null player gives an empty string, since every placeholder here reads per-player data.
		if (player == null) {
			return "";
		}

		// Each color placeholder returns an empty string when the stored value is RAINBOW, in any
		// letter case, and otherwise calls getColor again for its result.
		if (identifier.equals("chat_color")) {
			if(ChatColorPlus.getColor(ColorEnum.CHATCOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColor(ColorEnum.CHATCOLOR, player);
		    } 
		 if (identifier.equals("name_color_coloreName")) {
			 // This is the only placeholder built from the player's name, and it has no RAINBOW
			 // check.
			 return ChatColorPlus.getColoredString(player.getName(), ColorEnum.NAMECOLOR, ChatColorPlus.getRainbowName(ColorEnum.NAMECOLOR, player), player);
		  }
		 if (identifier.equals("chat_color_name")) {
			 if(ChatColorPlus.getColor(ColorEnum.CHATCOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColorName(ColorEnum.CHATCOLOR, player);
		 }
		    
		  if (identifier.equals("name_color")) {
			  if(ChatColorPlus.getColor(ColorEnum.NAMECOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColor(ColorEnum.NAMECOLOR, player);    
		  }
		  if (identifier.equals("name_color_name")) {
			  if(ChatColorPlus.getColor(ColorEnum.NAMECOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColorName(ColorEnum.NAMECOLOR, player);
		  }
		  if (identifier.equals("tab_color")) {
			  if(ChatColorPlus.getColor(ColorEnum.TABCOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColor(ColorEnum.TABCOLOR, player);
		  }
		  if (identifier.equals("tab_color_name")) {
			  if(ChatColorPlus.getColor(ColorEnum.TABCOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColorName(ColorEnum.TABCOLOR, player);
		 }
		  if (identifier.equals("sign_color")) {
			  if(ChatColorPlus.getColor(ColorEnum.SIGNCOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColor(ColorEnum.SIGNCOLOR, player);
		  }
		  if (identifier.equals("sign_color_name")) {
			  if(ChatColorPlus.getColor(ColorEnum.SIGNCOLOR, player).equalsIgnoreCase("RAINBOW")) return "";
		      return ChatColorPlus.getColorName(ColorEnum.SIGNCOLOR, player);
		  }
		  // The font value is returned with no RAINBOW check.
		  if(identifier.equals("font")) {
			  return ChatColorPlus.getColor(ColorEnum.FONTTYPE, player);
		  }
		  
		
		// Any unmatched identifier gives null, unlike the empty string used when there is no
		// player.
		return null;
	}
	

}
