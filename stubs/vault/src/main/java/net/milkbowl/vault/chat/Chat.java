// Stand-in for Vault's Chat service: prefixes and suffixes of players and groups.
package net.milkbowl.vault.chat;

import net.milkbowl.vault.Vault;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class Chat {
	private final Vault vault;

	public Chat(Vault vault) {
		this.vault = vault;
	}

	public String getPlayerPrefix(Player player) {
		return vault.read("players." + player.getName() + ".prefix");
	}

	public String getPlayerSuffix(Player player) {
		return vault.read("players." + player.getName() + ".suffix");
	}

	/**
	 * The world is ignored here, whereas Vault passes it on to the chat provider, which may answer
	 * differently per world.
	 */
	public String getGroupPrefix(World world, String group) {
		return vault.read("groups." + group + ".prefix");
	}

	public String getGroupSuffix(World world, String group) {
		return vault.read("groups." + group + ".suffix");
	}
}
