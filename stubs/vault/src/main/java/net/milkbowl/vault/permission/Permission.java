// Stand-in for Vault's Permission service: a player's primary group.
package net.milkbowl.vault.permission;

import net.milkbowl.vault.Vault;

import org.bukkit.entity.Player;

public class Permission {
	private final Vault vault;

	public Permission(Vault vault) {
		this.vault = vault;
	}

	public String getPrimaryGroup(Player player) {
		return vault.read("players." + player.getName() + ".group");
	}
}
