// Stand-in for Bukkit's InventoryClickEvent: a click on a slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, ClickType click) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
		this.click = click;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return inventory;
	}

	/** An empty slot gives an item of AIR, as on the server. */
	public ItemStack getCurrentItem() {
		if (inventory == null) {
			return null;
		}
		return inventory.getItem(slot) != null ? inventory.getItem(slot) : new ItemStack(Material.AIR, 1, (short) 0);
	}

	public ClickType getClick() {
		return click;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
