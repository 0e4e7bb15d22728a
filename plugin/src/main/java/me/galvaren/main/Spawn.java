/*
 * Handles the setspawn and spawn commands and the delayed warp that the second can start. An op
 * running setspawn moves the world spawn to their block position. A spawn request teleports at
 * once, unless a non-op has another player nearby; then a 200-tick task is scheduled and its id is
 * stored in the warping map. A move handler reads that map and cancels the task if the player
 * changes block.
 */
package me.galvaren.main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Spawn implements Listener, CommandExecutor {
	
	public Main main;
	
	public Spawn(Main instance) {
		this.main = instance;
	}
	
	/**
	 * Maps a player's name to the scheduler id of their pending warp. The entry is removed when
	 * the warp runs or is cancelled by movement.
	 */
	public Map<String, Integer> warping = new HashMap<String, Integer>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
				if (cmd.getName().equalsIgnoreCase("setspawn")) {
					if (p.isOp()) {
						Location newspawn = p.getLocation();
						// Casting truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
						int x = (int) newspawn.getX();
						int y = (int) newspawn.getY();
						int z = (int) newspawn.getZ();
						p.getWorld().setSpawnLocation(x, y, z);
						p.sendMessage(ChatColor.YELLOW + "Spawn for world '" + ChatColor.GOLD + p.getWorld().getName() + ChatColor.YELLOW + "' set at " + ChatColor.GOLD + "X: " + ChatColor.RED + x + ChatColor.GOLD + " Y: " + ChatColor.RED + y + ChatColor.GOLD + " Z: " + ChatColor.RED + z);
						p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 10);
					}else{
						p.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Missing Permission.");
						p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 10, 10);
					}
				}else if (cmd.getName().equalsIgnoreCase("spawn")) {
					if (!p.isOp()) {
						int i = 0;
						// Only whether the count is above zero matters here, not the count itself.
						for (Entity ent : p.getNearbyEntities(32,32,32)) {
							if (ent != null && ent instanceof Player) {
								i++;
							}
						}
						if (i > 0) {
							p.sendMessage(ChatColor.YELLOW + "Someone is nearby! You will warp in 10 seconds. Don't move!");
							// A warp still pending from an earlier /spawn gives way to this one.
							if (warping.containsKey(p.getName())) Bukkit.getScheduler().cancelTask(warping.get(p.getName()));
							// 200 ticks is 10 seconds at the usual 20 ticks per second, matching
							// the message above.
							final int tp = Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
								@Override
								public void run() {
									// Adding 0.5 on X and Z puts the player in the middle of the
									// spawn block instead of on its corner.
									p.teleport(p.getWorld().getSpawnLocation().add(0.5,0,0.5));
									if (warping.containsKey(p.getName())) warping.remove(p.getName());
									p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
								}
							}, 200L);
							// The id is stored so onMove can cancel this exact task.
							warping.put(p.getName(), tp);
							p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 10, 10);
							return true;
						}else{
							p.teleport(p.getWorld().getSpawnLocation().add(0.5,0,0.5));
							p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 10);
							return true;
						}
					}else{
						// Ops always skip the nearby-player check and the delay.
						p.teleport(p.getWorld().getSpawnLocation().add(0.5,0,0.5));
						p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 10);
					}
				}
		}
		// Returning true stops Bukkit from showing the command's usage text, including when the
		// console runs it.
		return true;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (warping.containsKey(p.getName())) {
			// Block coordinates are compared, so looking around or a step from x 10.2 to 10.8
			// inside block 10 does not cancel the warp.
			if (e.getFrom().getBlock().getLocation().getX() != e.getTo().getBlock().getLocation().getX() || e.getFrom().getBlock().getLocation().getY() != e.getTo().getBlock().getLocation().getY() || e.getFrom().getBlock().getLocation().getZ() != e.getTo().getBlock().getLocation().getZ()) {
				int tp = warping.get(p.getName());
				Bukkit.getScheduler().cancelTask(tp);
				p.sendMessage(ChatColor.RED + "Teleportation cancelled!");
				warping.remove(p.getName());
				p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 10, 10);
			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
	}
	
}
