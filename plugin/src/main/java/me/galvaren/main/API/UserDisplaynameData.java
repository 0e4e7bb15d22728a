/*
 * Reads display data for a player from other plugins: prefix and suffix from permission and chat
 * plugins, the nickname from Essentials user files, and a chat line built from ChatControl's
 * format file. getPrefix and getSuffix try their sources in turn, Vault, then PermissionsEx, then
 * SimplePrefix metadata, moving on only while the value is null or empty, and finally translate
 * '&' color codes. The nickname methods share hasNickname, which returns the user file only when
 * it exists and holds a nickname key. All file paths are relative to the server's working
 * directory.
 */
package me.galvaren.main.API;

import java.io.File;
import java.util.UUID;

import me.galvaren.main.Main;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class UserDisplaynameData {

	public Main plugin;	
	
	public UserDisplaynameData(Main pl) {
		plugin = pl;
	}
	
	/**
	 * Looked up once when the class is initialized, so every instance uses the same plugin
	 * manager.
	 */
	static PluginManager pm = Bukkit.getPluginManager();
	
	public String getPrefix(Player player) {
	        String prefix = "";

	        // Checks for Vault
	        if (pm.getPlugin("Vault") != null) {
	            Permission perm = plugin.getServer().getServicesManager()
	                    .load(Permission.class);
	            Chat chat = plugin.getServer().getServicesManager()
	                    .load(Chat.class);

	            if (chat != null) {
	                // Any exception from the Vault calls, including one from a missing Permission
	                // service during the group fallback, is swallowed and leaves prefix as it was
	                // last set.
	                try {
	                    prefix = chat.getPlayerPrefix(player);
	                    // Falls back to the prefix of the player's primary group
	                    if (prefix == null || prefix.isEmpty()) {
	                        // Example: an empty player prefix with primary group admin yields the
	                        // prefix that Vault reports for admin in the player's current world.
	                        prefix = chat.getGroupPrefix(player.getWorld(),
	                                perm.getPrimaryGroup(player));
	                    }
	                } catch (Exception e) {
	                }
	            }
	        }
	        // Checks for PEX itself
	        if (prefix == null || prefix.isEmpty()) {
	            if (pm.getPlugin("PermissionsEx") != null) {
	                prefix = PermissionsEx.getPermissionManager().getUser(player).getPrefix();
	            }
	        }

	        // Checks for SimplePrefix
	        if (prefix == null || prefix.isEmpty()) {
	            if (pm.getPlugin("SimplePrefix") != null) {
	                if (player.hasMetadata("prefix")) {
	                    // Only the first metadata value stored under the prefix key is used.
	                    prefix = player.getMetadata("prefix").get(0).asString();
	                }
	            }
	        }

	        // Unable to check for or no support
	        if (prefix == null || prefix.isEmpty()) {
	            // A null from any source becomes an empty string before the color translation
	            // below.
	            prefix = "";
	        }
	        return ChatColor.translateAlternateColorCodes('&', prefix);
	}
	
	/**
	 * Follows the same source order as getPrefix but uses suffix lookups and the suffix metadata
	 * key.
	 */
	public String getSuffix(Player player) {
        String suffix = "";

        // Checks for Vault
        if (pm.getPlugin("Vault") != null) {
            Permission perm = plugin.getServer().getServicesManager()
                    .load(Permission.class);
            Chat chat = plugin.getServer().getServicesManager()
                    .load(Chat.class);

            if (chat != null) {
                try {
                    suffix = chat.getPlayerSuffix(player);
                    // Falls back to the suffix of the player's primary group
                    if (suffix == null || suffix.isEmpty()) {
                        suffix = chat.getGroupSuffix(player.getWorld(),
                                perm.getPrimaryGroup(player));
                    }
                } catch (Exception e) {
                }
            }
        }

        // Checks for PEX itself
        if (suffix == null || suffix.isEmpty()) {
            if (pm.getPlugin("PermissionsEx") != null) {
                suffix = PermissionsEx.getPermissionManager().getUser(player).getSuffix();
            }
        }

        // Checks for SimplePrefix
        if (suffix == null || suffix.isEmpty()) {
            if (pm.getPlugin("SimplePrefix") != null) {
                if (player.hasMetadata("suffix")) {
                    suffix = player.getMetadata("suffix").get(0).asString();
                }
            }
        }

        // Unable to check for or no support
        if (suffix == null || suffix.isEmpty()) {
            suffix = "";
        }
        return ChatColor.translateAlternateColorCodes('&', suffix);
}
	
	public File hasNickname(Player p) {
    	//getting essentials player files via uuid
    	UUID uuid = p.getUniqueId();
    	// Essentials user files are named by the player's UUID inside its userdata folder.
    	File file = new File("plugins/Essentials/userdata/" + uuid + ".yml");
    	if(file.exists()) {
    		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    		String value = cfg.getString("nickname");
    		// A user file without a nickname key counts as no nickname, so null is returned.
    		return value != null ? file : null;
    	}
		return null;
	}
	
	public String getNickname(Player p) {
    	// hasNickname runs twice here and the file is parsed again to read the nickname value
    	// itself.
    	if(hasNickname(p) != null) {
    		File file = hasNickname(p);
	    	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	    	return cfg.getString("nickname"); //just the nickname
    	}
		return null;
	}
	
	public String getNicknamePrefix(Player p) {
    	if(hasNickname(p) != null) {
	    	// The prefix comes from the Essentials main config rather than the user file and is
	    	// returned only for players who have a nickname.
	    	File file = new File("plugins/Essentials/config.yml");
	    	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	    	return cfg.getString("nickname-prefix");
    	}
		return null;
	}
	
	/**
	 * Returns null when chat.yml is absent; otherwise it also sends the built line to the player
	 * before returning it.
	 */
	public String BuildChatControlBungeeMessage(Player p, String ChatcolorCode, String NamecolorCode) {
    	File file = new File("plugins/ChatControl/chat.yml");
    	if(file.exists()) {
	    	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	    	// Joins the bracket part, name color, player part, chat color and message part in that
	    	// order, so each color code applies to the format text that follows it.
	    	String Bungee_Chat = cfg.getString("Formats.Bungee_Chat.Parts.Bracket.Message") + NamecolorCode + cfg.getString("Formats.Bungee_Chat.Parts.Player.Message") + ChatcolorCode + cfg.getString("Formats.Bungee_Chat.Parts.Message.Message");
	    	p.sendMessage(Bungee_Chat);
	    	return Bungee_Chat;
    	}
		return null;
	}
}
