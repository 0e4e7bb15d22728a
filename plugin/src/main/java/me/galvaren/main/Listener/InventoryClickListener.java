/*
 * Handles clicks in three plugin menus: a chat colour menu, a name colour menu and a shared mixing
 * menu. A click in either colour menu reloads Config.yml, finds the clicked item's colour ID by
 * matching its display name against configured titles, and stores the converted code and title per
 * player in the static maps. A left click then applies the colour by firing a ChatColorEvent or
 * NameColorEvent, and a right click opens the mixing menu. CurrentInv tells the mixing menu which
 * flow opened it (true for chat, false for name). A mixing click joins the stored first code with
 * the clicked item's configured format, so the right click in a colour menu must come before it.
 */
package me.galvaren.main.Listener;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.galvaren.main.API.ItemStackAPI;
import me.galvaren.main.API.StatsManager;
import me.galvaren.main.Enum.AdvancedColorEnum;
import me.galvaren.main.Enum.ColorEnum;
import me.galvaren.main.Events.ChatColorEvent;
import me.galvaren.main.Events.NameColorEvent;
import me.galvaren.main.Main;
import me.galvaren.main.config.FileAPI;
import me.galvaren.main.config.IdConverter;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Per-player state lives in static maps keyed by Player, so it is shared across instances and
 * survives between clicks; this class only adds or overwrites entries.
 */
public class InventoryClickListener implements Listener {
	
	/**
	 * Converted code of the last chat-menu item each player clicked; the mixing branch uses it as
	 * the prefix of the mixed code and as %colorID%.
	 */
	public static Map<Player, String> firstCode = new HashMap<Player, String>();
	/**
	 * Configured title of that item, still in & form, later put into %colorName% of the mixed
	 * message.
	 */
	public static Map<Player, String> firstCodeColor = new HashMap<Player, String>();
	/**
	 * Name-menu counterpart of firstCode, read by the mixing branch when CurrentInv is false.
	 */
	public static Map<Player, String> NamefirstCode = new HashMap<Player, String>();
	/**
	 * Name-menu counterpart of firstCodeColor.
	 */
	public static Map<Player, String> NamefirstCodeColor = new HashMap<Player, String>();
	/**
	 * True after onRightClick and false after onRightClickNameColor; the mixing branch unboxes it,
	 * so one of these must run before that menu is clicked.
	 */
	public static Map<Player, Boolean> CurrentInv = new HashMap<Player, Boolean>();
	/**
	 * Set to true when a player clicks a colour item in the chat menu.
	 */
	public static Map<Player, Boolean> ChatColorInv = new HashMap<Player, Boolean>();
	/**
	 * Set to true when a player clicks a colour item in the name menu.
	 */
	public static Map<Player, Boolean> NameColorInv = new HashMap<Player, Boolean>();
	
	StatsManager manager = new StatsManager();
	
	/**
	 * True when the clicked item is a colour, false when it is a mixing item. Static, so it is
	 * shared by all players and keeps its value from an earlier click when neither title loop
	 * matches.
	 */
	static Boolean normalColor = true;
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player.
		Player p = (Player)e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		
		// A click outside any inventory window gives a null clicked inventory, and returning here
		// keeps the getName calls below from failing.
		if(e.getClickedInventory() == null) {
			return;
		}
		
		if(item == null) {
			return;
		}
		
		// A new FileAPI is made for each click; each menu branch sets its Filecfg and cfg, and the
		// right-click helpers read that same cfg and its MixNames.
		FileAPI api = new FileAPI();

		
		// The menus are told apart only by their rendered titles, so the & codes in Main.INV_TITLE
		// are translated to match what the inventory reports.
		if(e.getClickedInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', Main.INV_TITLE))) {
			// Cancelling first keeps the item in the menu, even on the early returns below.
			e.setCancelled(true);
			api.Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
    		// Config.yml is read again on each click, so edits to it are seen on the next click.
    		api.cfg = YamlConfiguration.loadConfiguration(api.Filecfg);
    	    if(item.getType() == Material.AIR) {
    	    	return;
    	    }
    	    
    	    // The reset item is recognised by its numeric material ID; Integer.valueOf throws if
    	    // ResetItem.ID is missing or not a number.
    	    if(item.getType().getId() == Integer.valueOf(api.cfg.getString("ResetItem.ID"))) {
    	    	Bukkit.getPluginManager().callEvent(new ChatColorEvent(p, api.cfg.getString("ResetItem.COLOR")));
    	    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("ResetItem.ColorChanged")));
    	    	p.closeInventory();
    	    	return;
    	    }
    	    
	   		ChatColorInv.put(p, true);
    	    String itemName = "";
    	    String currentID = "";
    	    
    	    // Each title under Message.inv_title is tested as a substring of the display name, and
    	    // a later match overwrites an earlier one. If none matches, currentID and itemName
    	    // stay empty.
    	    for(String key : api.cfg.getConfigurationSection("Message.inv_title").getKeys(false)) {
    	    	    if(item.getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("Message.inv_title." + key)))) {
    	    	    		currentID = api.cfg.getString("Items." + key);
    	    	    		itemName = api.cfg.getString("Message.inv_title." + key);
    	    	    		normalColor = true;
    	    	    }
    	    	}

    	    // The mixing titles are checked only when standard_inv is false. A match here
    	    // overrides one found above and switches to the advanced table.
    	    if(!api.cfg.getBoolean("Advanced.settings.standard_inv")) {
	    	    for(String key : api.cfg.getConfigurationSection("secondInv.Title").getKeys(false)) {
	    	    	if(item.getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.Title." + key)))) {
	    	    		currentID = api.cfg.getString("secondInv.Items." + key);
	    	    		itemName = api.cfg.getString("secondInv.Title." + key);
	    	    		normalColor = false;
	    	    	}
	    	    }
    	    }
    	    
    	    // Stored whichever button is clicked, so a later right click can mix from this color,
    	    // converted with the table the clicked item was found in.
    	    firstCode.put(p, normalColor ? ColorEnum.convertColor(currentID) : AdvancedColorEnum.convertColor(currentID));
    	    // The title is kept untranslated and is translated only when the mixed message is
    	    // sent.
    	    firstCodeColor.put(p, itemName);

	    	// A left click applies the colour at once; a right click leads to the mixing menu.
	    	if(e.getClick().isLeftClick()) {
    	    	if(normalColor) {
		    	    	// Rainbow needs the full display name to be equal, not just contain the
		    	    	// title. Its event gets the literal "rainbow", and %colorID% becomes
		    	    	// empty.
		    	    	if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("Message.inv_title.rainbow")))) {
		    	    		Bukkit.getPluginManager().callEvent(new ChatColorEvent(p, "rainbow"));
		    	    		Main.currentColor.put(p, "rainbow");
		    	    		String s =api.cfg.getString("Message.color_changed.Normal");
		    	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replaceAll("%colorID%", "").replaceAll("%colorName%", itemName.toLowerCase())));
		    	    		p.closeInventory();
		    	    	}else {
		    	    		Bukkit.getPluginManager().callEvent(new ChatColorEvent(p, ColorEnum.convertColor(currentID)));
		    	    		Main.currentColor.put(p, ColorEnum.convertColor(currentID));
		    	    		String s =api.cfg.getString("Message.color_changed.Normal");
		    	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replaceAll("%colorID%", ColorEnum.convertColor(currentID)).replaceAll("%colorName%", itemName.toLowerCase())));
		    	    	}
    	    	}
	    	    	// A separate if, not an else, so it runs only for items found in the secondInv
	    	    	// titles.
	    	    	if(!normalColor) {
	    	    		Bukkit.getPluginManager().callEvent(new ChatColorEvent(p, AdvancedColorEnum.convertColor(currentID)));
	    	    		Main.currentColor.put(p, AdvancedColorEnum.convertColor(currentID));
	    	    		String k = api.cfg.getString("Message.color_changed.Normal");
	    	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', k.replaceAll("%colorID%", AdvancedColorEnum.convertColor(currentID)).replaceAll("%colorName%", itemName.toLowerCase())));
	    	    	}
	    	    	// Closes the menu for every left click; on the rainbow path it was already
	    	    	// closed.
	    	    	p.closeInventory();
	    	    	
	    	}else if(e.getClick().isRightClick()) {
	    	    	// A right click on rainbow does nothing beyond the cancel done above, so
	    	    	// rainbow cannot be mixed.
	    	    	if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("Message.inv_title.rainbow")))) {
	    	    		e.setCancelled(true);
	    	    	}else {
		    	    	onRightClick(p, api);
	    	    	}
	    	    }
				
		}else if(e.getClickedInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', Main.NAME_INV_TITLE))) {
			e.setCancelled(true);
			api.Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
    		api.cfg = YamlConfiguration.loadConfiguration(api.Filecfg);
    	    if(item.getType() == Material.AIR) {
    	    	return;
    	    }
    	    
    	    if(item.getType().getId() == Integer.valueOf(api.cfg.getString("ResetItem.ID"))) {
    	    	Bukkit.getPluginManager().callEvent(new NameColorEvent(p, api.cfg.getString("ResetItem.COLOR")));
    	    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("ResetItem.NameColorChanged")));
    	    	p.closeInventory();
    	    	return;
    	    }
    	    
	   		NameColorInv.put(p, true);

    	    String itemName = "";
    	    String currentID = "";
    	    // A local flag, unlike the static normalColor, so each name click starts from true.
    	    Boolean normalNameColor = true;
    	    
    	    for(String key : api.cfg.getConfigurationSection("NameColorMessage.inv_title").getKeys(false)) {
    	    	    if(item.getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("NameColorMessage.inv_title." + key)))) {
    	    	    		currentID = api.cfg.getString("NameColorItems." + key);
    	    	    		itemName = api.cfg.getString("NameColorMessage.inv_title." + key);
    	    	    		normalNameColor = true;
    	    	    }
    	    	}
    	    
    	    // The same secondInv titles and items serve both flows.
    	    if(!api.cfg.getBoolean("Advanced.settings.standard_inv")) {
	    	    for(String key : api.cfg.getConfigurationSection("secondInv.Title").getKeys(false)) {
	    	    	if(item.getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.Title." + key)))) {
	    	    		currentID = api.cfg.getString("secondInv.Items." + key);
	    	    		itemName = api.cfg.getString("secondInv.Title." + key);
	    	    		normalNameColor = false;
	    	    	}
	    	    }
    	    }

    	    if(normalNameColor) {
    	    	NamefirstCode.put(p, ColorEnum.convertColor(currentID));
    	    }else {
    	    	NamefirstCode.put(p, AdvancedColorEnum.convertColor(currentID));
    	    }
    	  
    	    NamefirstCodeColor.put(p, itemName);

	    	if(e.getClick().isLeftClick()) {
    	    	if(normalNameColor) {
		    	    	if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("NameColorMessage.inv_title.rainbow")))) {
		    	    		Bukkit.getPluginManager().callEvent(new NameColorEvent(p, "rainbow"));
		    	    		Main.currentNameColor.put(p, "rainbow");
		    	    		String s =api.cfg.getString("NameColorMessage.color_changed.Normal");
		    	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replaceAll("%colorID%", "").replaceAll("%colorName%", itemName.toLowerCase())));
		    	    		p.closeInventory();

		    	    	}else {
		    	    		Bukkit.getPluginManager().callEvent(new NameColorEvent(p, ColorEnum.convertColor(currentID)));
		    	    		Main.currentNameColor.put(p, ColorEnum.convertColor(currentID));
		    	    		String s2 =api.cfg.getString("NameColorMessage.color_changed.Normal");
		    	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', s2.replaceAll("%colorID%", ColorEnum.convertColor(currentID)).replaceAll("%colorName%", itemName.toLowerCase())));
		    	    		p.closeInventory();
		    	    	}
    	    	}else {
    	    		Bukkit.getPluginManager().callEvent(new NameColorEvent(p, AdvancedColorEnum.convertColor(currentID)));
    	    		Main.currentNameColor.put(p, AdvancedColorEnum.convertColor(currentID));
    	    		String k = api.cfg.getString("NameColorMessage.color_changed.Normal");
    	    		// A missing NameColorMessage.color_changed.Normal is reported to the player as
    	    		// "Error" and not formatted.
    	    		if(k == null) {
    	    			p.sendMessage("Error");
    	    		}else {
    	    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', k.replaceAll("%colorID%", AdvancedColorEnum.convertColor(currentID)).replaceAll("%colorName%", itemName.toLowerCase())));
    	    		}
    	    		p.closeInventory();
    	    	}
	    	    	
	    	}else if(e.getClick().isRightClick()) {
	    	    	if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("NameColorMessage.inv_title.rainbow")))) {
	    	    		e.setCancelled(true);
	    	    	}else {
	    	    		onRightClickNameColor(p, api);
	    	    	}
	    	    }
				
		}else if(e.getClickedInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', Main.secondInvTitle))) {
			e.setCancelled(true);
			
			api.Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
    		api.cfg = YamlConfiguration.loadConfiguration(api.Filecfg);
    	    if(item.getType() == Material.AIR) {
    	    	return;
    	    }
    	    
    	    if(firstCode.get(p) != null) {
    	    	    if(firstCodeColor.get(p) == null) {
    	    	    }
    	    	    if(api.cfg.getString("secondInv.Title." + ChatColor.stripColor(item.getItemMeta().getDisplayName())) == null) {
    	    	    }
    	    }
    	    
    	    // Mix keys use the display name with colours stripped, so an item shown as "§lBold"
    	    // reads secondInv.Format.Bold and secondInv.Title.Bold. The event receives firstCode
    	    // followed by that format.
    	    if(CurrentInv.get(p)) {
    	    	Bukkit.getPluginManager().callEvent(new ChatColorEvent(p, firstCode.get(p) + api.cfg.getString("secondInv.Format." + ChatColor.stripColor(item.getItemMeta().getDisplayName()))));
        	    	    	// %colorName% is the first colour's title and %colorMixed% is the mix
        	    	    	// item's title, both translated together with the rest of the message.
        	    	    	String s = api.cfg.getString("Message.color_changed.Mixed").replaceAll("%colorID%", firstCode.get(p)).replaceAll("%colorName%", firstCodeColor.get(p)).replaceAll("%colorMixed%", api.cfg.getString("secondInv.Title." + ChatColor.stripColor(item.getItemMeta().getDisplayName())));
        	    	    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        	    	    	p.closeInventory();
    	    }else if(CurrentInv.get(p) == false) {
    	    	Bukkit.getPluginManager().callEvent(new NameColorEvent(p, NamefirstCode.get(p) + api.cfg.getString("secondInv.Format." + ChatColor.stripColor(item.getItemMeta().getDisplayName()))));
    	    	String s2 = api.cfg.getString("NameColorMessage.color_changed.Mixed").replaceAll("%colorID%", NamefirstCode.get(p)).replaceAll("%colorName%", NamefirstCodeColor.get(p)).replaceAll("%colorMixed%", api.cfg.getString("secondInv.Title." + ChatColor.stripColor(item.getItemMeta().getDisplayName())));
    	    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', s2));
    	    	p.closeInventory();
    	    }
			
		}
	}


	/**
	 * Opens the mixing menu for the chat flow. Without ChatColor.secondInv.open nothing happens
	 * and the colour menu stays open.
	 */
	private void onRightClick(Player p, FileAPI api) {
		 	if(p.hasPermission("ChatColor.secondInv.open")) {
		    	    // A single row of nine slots holds at most the five mix items.
		    	    Inventory secondInv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.TitleMain")));
		    	    		p.closeInventory();
		    	    		// Reads the first five entries of api.MixNames; fewer entries throw
		    	    		// IndexOutOfBoundsException.
		    	    		for(int i2 = 0; i2 < 5;i2++) {
		    	    			
		    	    			// Each mix name is translated and used as the key under
		    	    			// secondInv.Items, Title and Lore. The Items value goes through
		    	    			// IdConverter.getConfigId to ItemStackAPI.customItemStack with a
		    	    			// one-line lore.
		    	    			ItemStack MixItem = ItemStackAPI.customItemStack(IdConverter.getConfigId(api.cfg.getString("secondInv.Items." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2)))), ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.Title." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2)))), Arrays.asList(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.Lore." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2))))));
		    	    			
		    	    			// Items are shown with ChatColor.all or a per-mix permission.
		    	    			// addItem fills the first free slot, so hidden items leave no
		    	    			// gaps.
		    	    			if(p.hasPermission("ChatColor.all") || p.hasPermission("ChatColor." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2)))) {
		    	    				secondInv.addItem(MixItem);
		    	    			}

		    	    		}
		    	    
		    	    p.openInventory(secondInv);
		    	    // Set after opening; only the mixing click reads it.
		    	    CurrentInv.put(p, true);
		 	}
	}
	
	/**
	 * Name-flow version of onRightClick, guarded by NameColor.secondInv.open and checking
	 * NameColor permissions for each item.
	 */
	private void onRightClickNameColor(Player p, FileAPI api) {
	   	   if(p.hasPermission("NameColor.secondInv.open")) {
	    	    Inventory secondInv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.TitleMain")));
	    	    		p.closeInventory();
	    	    		// Overwritten with false below before the menu opens, so only false
	    	    		// reaches the mixing branch.
	    	    		CurrentInv.put(p, true);
	    	    		
	    	    		for(int i2 = 0; i2 < 5;i2++) {
	    	    			
	    	    			ItemStack MixItem = ItemStackAPI.customItemStack(IdConverter.getConfigId(api.cfg.getString("secondInv.Items." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2)))), ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.Title." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2)))), Arrays.asList(ChatColor.translateAlternateColorCodes('&', api.cfg.getString("secondInv.Lore." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2))))));
	    	    			
	    	    			if(p.hasPermission("NameColor.all") || p.hasPermission("NameColor." + org.bukkit.ChatColor.translateAlternateColorCodes('&', api.MixNames.get(i2)))) {
	    	    				secondInv.addItem(MixItem);
	    	    			}
	    	    		}
	    	    
		    	    // Set before opening, so a click in the new menu already sees the name flow.
		    	    CurrentInv.put(p, false);
		    	    p.openInventory(secondInv);
	    	    }
			
	}
}
