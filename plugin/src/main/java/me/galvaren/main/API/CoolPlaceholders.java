package me.galvaren.main.API;

import me.galvaren.main.Main;
import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

/**
* PlaceholderAPI hook providing the chat color and name color of a player.
*/

public class CoolPlaceholders extends EZPlaceholderHook
{
	Main plugin;
	
	public CoolPlaceholders(Main plugin)
	{
		// With this identifier the placeholders are %chatcolorplus_chatcolor% and
		// %chatcolorplus_namecolor%.
		super(plugin, "chatcolorplus"); // placeholder identifier
		this.plugin = plugin;
	}
	
	@Override
	public String onPlaceholderRequest(Player player, String identifier)
	{
		//what the placeholders return when people use them ingame
		if(player == null)
		{
			return "";
		}
		if(identifier.equalsIgnoreCase("chatcolor"))
		{
			String color = ChatColorAPI.getChatColorCode(player);
			// Null means there is no stored entry; it is shown as empty text.
			if(color == null)
			{
				return "";
			}
			return color;
		}
		if(identifier.equalsIgnoreCase("namecolor"))
		{
			String color = ChatColorAPI.getNameColor(player);
			if(color == null)
			{
				return "";
			}
			return color;
		}
		// Null tells PlaceholderAPI the identifier is unknown.
		return null;
	}
}
