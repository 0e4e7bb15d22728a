/*
 * Handles the namecolor command in three forms: with no arguments it opens a chest menu of color
 * items for a player holding namecolor.use; "reset <player>" clears a stored color; "set <player>
 * <color>" checks and stores one. Menu item ids and names come from Main's paired lists, and
 * titles and lore from Config.yml, which is reread on each open. Colors go either to a YAML file
 * through the shared FileAPI or to the database through StatsManager, chosen by
 * Main.getMySqlState() on every call.
 */
package me.galvaren.main.Commands;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import me.galvaren.main.API.ItemStackAPI;
import me.galvaren.main.API.StatsManager;
import me.galvaren.main.Enum.ColorEnum;
import me.galvaren.main.Main;
import me.galvaren.main.config.FileAPI;
import me.galvaren.main.config.IdConverter;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class NameColorCommand implements CommandExecutor {
	/**
	 * Shared by every instance and used by the reset and set branches to reach the color file; the
	 * menu branch declares its own local api instead.
	 */
	private static FileAPI api = new FileAPI();
	StatsManager manager = new StatsManager();

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, final String[] args) {
		if (args.length == 0) {
			if (!(sender instanceof Player)) {
				return true;
			}

			Player p = (Player) sender;

			if (p.hasPermission("namecolor.use")) {

				ArrayList<ItemStack> itemsToAdd = new ArrayList<ItemStack>();
				// This local instance shadows the static field and loads Config.yml from the data
				// folder each time, so edited titles, lore and sizes show on the next open.
				FileAPI api = new FileAPI();
				api.Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
				api.cfg = YamlConfiguration.loadConfiguration(api.Filecfg);
				int i = 0;
				for (String itemId : Main.NameItemIds) {
					// NameItemIds and NameItemNames are paired by index, so NameItemNames needs at
					// least as many entries as NameItemIds.
					String itemName = Main.NameItemNames.get(i++);
					ItemStack itemStack = IdConverter.getConfigId(itemId);
					ItemStack itemFinish = ItemStackAPI.customItemStack(itemStack, ChatColor.translateAlternateColorCodes('&', api.cfg
							.getString("NameColorMessage.inv_title." + itemName)), Arrays.asList(new String[] { ChatColor
							.translateAlternateColorCodes('&', api.cfg.getString("NameColorMessage.inv_lore." + itemName)) }));
					// Each item is built before the check but added only if the player has
					// NameColor.all or the permission named after the item in lower case.
					if (p.hasPermission("NameColor.all") || p.hasPermission("NameColor." + itemName.toLowerCase())) {
						itemsToAdd.add(itemFinish);
					}
				}

				// Advanced items join the same menu only when standard_inv is false; when the key
				// is missing, getBoolean gives false, so they are added.
				if (!api.cfg.getBoolean("Advanced.settings.standard_inv")) {
					int j = 0;
					for (String itemId : Main.AdvancedItemIds) {
						// AdvancedItemIds and AdvancedItemNames are paired by index in the same way.
						String itemName = Main.AdvancedItemNames.get(j++);
						ItemStack itemStack = IdConverter.getConfigId(itemId);
						ItemStack itemFinish = ItemStackAPI.customItemStack(itemStack, ChatColor.translateAlternateColorCodes('&', api.cfg
								.getString("secondInv.Title." + itemName)),
								Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.Lore." + itemName)) }));
						if ((p.hasPermission("NameColor.all")) || (p.hasPermission("NameColor." + itemName.toLowerCase()))) {
							itemsToAdd.add(itemFinish);
						}
					}
				}

				// Bukkit accepts only multiples of 9 up to 54 here, and the reset item at slot 18
				// needs a size of at least 27.
				Inventory inv = Bukkit.createInventory(null, api.cfg.getInt("Inventory.namecolor.size"),
						ChatColor.translateAlternateColorCodes('&', Main.NAME_INV_TITLE));
				for (ItemStack toAdd : itemsToAdd) {
					// addItem fills the first free slots in order; whatever does not fit is
					// returned and dropped here.
					inv.addItem(toAdd);
				}
				ItemStack ResetItem = ItemStackAPI.customItemStack(IdConverter
						.getConfigId(api.cfg.getString("ResetItem.ID")), ChatColor.translateAlternateColorCodes(
						'&',
						api.cfg.getString("ResetItem.Title.NameColor")),
						Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&',
								api.cfg.getString("ResetItem.Lore.NameColor")) }));
				// Slot 18 opens the third row; setting it after the adds replaces anything the
				// loop placed there, such as a nineteenth permitted item.
				inv.setItem(18, ResetItem);
				p.openInventory(inv);

			} else {
				p.sendMessage(Main.NameColornoperm());
			}
		} else if ((args.length == 2)) {
			if (args[0].equalsIgnoreCase("reset")) {
				if (!sender.hasPermission("namecolor.command.reset")) {
					sender.sendMessage(Main.NameColornoperm());
					// Returning false also makes Bukkit print the plugin.yml usage after this
					// message.
					return false;
				}
				// getPlayer finds online players only, so reset needs the target online.
				if (Bukkit.getServer().getPlayer(args[1]) == null) {
					sender.sendMessage("§a" + args[1] + " §cwas never on this Server or does not exist.");
					return false;
				}
				Player user = Bukkit.getServer().getPlayer(args[1]);
				if (!Main.getMySqlState()) {
					// In file mode the path is cleared and saved only when a color exists, yet the
					// success message is sent either way.
					if (api.getChatColorCfg().getString("NameColors." + user.getName() + ".color") != null) {
						api.getChatColorCfg().set("NameColors." + user.getName() + ".color", null);
						api.saveFile(api.getChatColorCfg(), api.getColorFile());
					}
					sender.sendMessage("§cYou have changed §a" + user.getName() + "'s§c NameColor back to normal!");
				} else if (manager.playerExists(user.getName())) {
					// Back to "", as a new row holds: chat reads the stored value as a string.
					manager.setNameColor(user.getName(), "");
					sender.sendMessage("§cYou have changed §a" + user.getName() + "'s§c NameColor back to normal!");
				} else {
					sender.sendMessage("§c" + user.getName() + " §4does not have a NameColor!");
				}
			} else {
				sender.sendMessage("§cUsage: /namecolor reset <player> or /namecolor set <Player> <color>\n§eExample: /namecolor set "
						+ sender.getName() + " blue");
			}
		} else if ((args.length == 3)) {
			if (args[0].equalsIgnoreCase("set")) {
				if (!sender.hasPermission("namecolor.command.set")) {
					sender.sendMessage(Main.NameColornoperm());
					return false;
				}
				// Looking up an unknown name yields a player for whom hasPlayedBefore is false,
				// which rejects it here.
				if (!Bukkit.getServer().getOfflinePlayer(args[1]).hasPlayedBefore()) {
					sender.sendMessage("§a" + args[1] + " §cwas never on this Server or does not exist.");
					return false;
				}

				OfflinePlayer offlinePlayer = Bukkit.getServer().getOfflinePlayer(args[1]);
				if (offlinePlayer.isOnline()) {
					// When the target is online, the live Player replaces the offline handle
					// before its name is used as the storage key.
					offlinePlayer = Bukkit.getServer().getPlayer(args[1]);
				}
				String color = args[2];

				// AvailableColors is checked against the upper-cased argument, so its entries must be
				// upper case; the argument itself is case-insensitive.
				if (!FileAPI.AvailableColors.contains(color.toUpperCase())) {
					sender.sendMessage("§cWrong color! Available Colors: §e" + FileAPI.AvailableColors.toString());
					return false;
				}

				// Rainbow is stored as the lowercase word, while every other accepted name goes
				// through ColorEnum.convertColorCode.
				if (color.equalsIgnoreCase("rainbow")) {
					color = "rainbow";
				} else {
					color = ColorEnum.convertColorCode(color);
				}

				if (!Main.getMySqlState()) {
					api.getChatColorCfg().set("NameColors." + offlinePlayer.getName() + ".color", color);
					api.saveFile(api.getChatColorCfg(), api.getColorFile());
				} else {
					manager.setNameColor(offlinePlayer.getName(), color);
				}
				// The message echoes args[2] as typed, not the converted value that was stored.
				sender.sendMessage("§cYou have changed §a" + offlinePlayer.getName() + "'s§c NameColor to " + args[2]);
			} else {
				sender.sendMessage("§cUsage: /namecolor set <player> <color> \n§eExample: /namecolor set " + sender.getName()
						+ " blue");
			}

		} else {
			sender.sendMessage("§cUsage: /namecolor reset <player> or /namecolor set <Player> <color>\n§eExample: /namecolor set "
					+ sender.getName() + " blue");
		}
		// Handled, so Bukkit prints no plugin.yml usage after it.
		return true;
	}
}
