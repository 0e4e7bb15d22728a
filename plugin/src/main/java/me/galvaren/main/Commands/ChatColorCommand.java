/*
 * Builds and opens a chest menu of chat color items for a player holding chatcolor.use, reading
 * Config.yml afresh each time. onCommand fills the menu through addItems, which keeps only the
 * items the player's permissions allow, and item, which makes each stack from a configured id with
 * a translated title and one line of lore. Title and lore paths are a prefix plus the item's name.
 * A reset item goes in slot 18 last. Every path returns true.
 */
package me.galvaren.main.Commands;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.galvaren.main.API.ItemStackAPI;
import me.galvaren.main.Main;
import me.galvaren.main.config.FileAPI;
import me.galvaren.main.config.IdConverter;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Opens the chat color menu that InventoryClickListener handles, like the name color menu of
 * NameColorCommand.
 */
public class ChatColorCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// Returning true stops Bukkit from showing the usage text, so a console sender gets no
			// reply.
			return true;
		}
		Player p = (Player) sender;
		// Config.yml is read from disk on every open, so config edits show without a restart.
		FileAPI api = new FileAPI();
		api.Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
		api.cfg = YamlConfiguration.loadConfiguration(api.Filecfg);
		// This check comes after the config load because the no-permission message is read from
		// it.
		if (!p.hasPermission("chatcolor.use")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("Message.noperm")));
			return true;
		}
		// Bukkit needs a chest size that is a multiple of 9, and slot 18 below needs at least 27.
		Inventory inv = Bukkit.createInventory(null, api.cfg.getInt("Inventory.chatcolor.size"),
				ChatColor.translateAlternateColorCodes('&', Main.INV_TITLE));
		// The id and name lists are read by the same index, so entry i of each describes one item.
		addItems(p, api, inv, Main.itemIds, Main.itemNames, "Message.inv_title.", "Message.inv_lore.");
		// The mixing items join this menu only when standard_inv is false.
		if (!api.cfg.getBoolean("Advanced.settings.standard_inv")) {
			addItems(p, api, inv, Main.AdvancedItemIds, Main.AdvancedItemNames, "secondInv.Title.", "secondInv.Lore.");
		}
		// addItem fills free slots from 0 upward, so setItem here replaces whatever the lists put
		// in slot 18, the nineteenth item.
		inv.setItem(18, item(api, api.cfg.getString("ResetItem.ID"), "ResetItem.Title.Color", "ResetItem.Lore.Color"));
		p.openInventory(inv);
		return true;
	}

	/**
	 * Adds the items that ChatColor.all or ChatColor.<lower-cased item name> allows.
	 */
	private void addItems(Player p, FileAPI api, Inventory inv, List<String> ids, List<String> names, String title, String lore) {
		for (int i = 0; i < ids.size(); i++) {
			String itemName = names.get(i);
			// ChatColor.all grants every item; otherwise an item named Blue needs ChatColor.blue.
			if (p.hasPermission("ChatColor.all") || p.hasPermission("ChatColor." + itemName.toLowerCase())) {
				inv.addItem(item(api, ids.get(i), title + itemName, lore + itemName));
			}
		}
	}

	private ItemStack item(FileAPI api, String id, String title, String lore) {
		// The lore is a one-line list.
		return ItemStackAPI.customItemStack(IdConverter.getConfigId(id), ChatColor.translateAlternateColorCodes('&', api.cfg.getString(title)),
				Arrays.asList(ChatColor.translateAlternateColorCodes('&', api.cfg.getString(lore))));
	}
}
