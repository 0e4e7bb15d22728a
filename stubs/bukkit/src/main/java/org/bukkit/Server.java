// Stand-in for a Minecraft server: one world, offline-mode players, the plugins in plugins/, and a
// console that reads one line at a time from standard input (see the README for its lines).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			print("[CONSOLE] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		Server server = new Server(out);
		server.start(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.handle(line);
		}
		server.stop();
	}

	public void start(File pluginFolder) throws Exception {
		Bukkit.setServer(this);
		pluginManager.loadPlugins(pluginFolder);
		pluginManager.enablePlugins();
	}

	public void stop() {
		pluginManager.disablePlugins();
	}

	public void print(String line) {
		out.println(line);
	}

	/** Handles one console line to its end, with the asynchronous tasks it queued. */
	public void handle(String line) throws Exception {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].isEmpty()) {
				return;
			} else if (words[0].equals("join")) {
				Player player = new Player(words[1], world.getSpawnLocation());
				players.put(words[1].toLowerCase(), player);
				print(words[1] + " joined the game, UUID " + player.getUniqueId());
			} else if (words[0].equals("op")) {
				player(words[1]).setOp(true);
			} else if (words[0].equals("perm")) {
				player(words[1]).addPermission(words[2]);
			} else if (words[0].equals("click")) {
				Player player = player(words[1]);
				ClickType click = words.length > 3 && words[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT;
				pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]), click));
			} else if (words[0].equals("move")) {
				Player player = player(words[1]);
				Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
				// The location is set whatever the handlers did, unlike Bukkit, which moves the
				// player back when the move is cancelled.
				player.setLocation(to);
			} else if (words[0].equals("tick")) {
				scheduler.tick(Integer.parseInt(words[1]));
			} else if (words[0].startsWith("/")) {
				dispatch(console, line.trim().substring(1));
			} else {
				Player player = player(words[0]);
				String text = line.trim().substring(words[0].length()).trim();
				if (text.startsWith("/")) {
					dispatch(player, text.substring(1));
				} else {
					// The event runs on the console thread and its line prints once, while Bukkit
					// fires it off the main thread and sends it to each recipient.
					AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
					pluginManager.callEvent(event);
					print(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
				}
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("Cannot do '" + line + "': " + e.getMessage());
		}
		scheduler.waitForAsync();
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null && plugin.isEnabled()) {
				try {
					// The returned boolean is ignored, whereas Bukkit shows the command's usage
					// when it is false.
					command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (Throwable t) {
					t.printStackTrace();
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public Player getPlayer(String name) {
		// Only an exact name, in any case, is found, whereas Bukkit also takes an online name
		// starting with the text.
		return players.get(name.toLowerCase());
	}

	/** An online player, or one that never joined. */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new Player(name, world.getSpawnLocation());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
