// Stand-in for the PlaceholderAPI plugin: keeps the hooks by identifier (in any case) and answers
// "/papi parse me <text>" with the text's %identifier_key% placeholders replaced where a hook answers.
package me.clip.placeholderapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin implements CommandExecutor {
	private static final Map<String, PlaceholderHook> hooks = new HashMap<String, PlaceholderHook>();
	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

	@Override
	public void onEnable() {
		getCommand("papi").setExecutor(this);
	}

	public static boolean registerPlaceholderHook(String identifier, PlaceholderHook hook) {
		// A taken identifier is overwritten here and true always comes back; PlaceholderAPI
		// refuses a taken identifier and returns false.
		hooks.put(identifier.toLowerCase(), hook);
		return true;
	}

	public static String setPlaceholders(Player player, String text) {
		Matcher matcher = PLACEHOLDER.matcher(text);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			PlaceholderHook hook = hooks.get(matcher.group(1).toLowerCase());
			String value = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		return matcher.appendTail(result).toString();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length < 3 || !args[0].equalsIgnoreCase("parse") || !args[1].equalsIgnoreCase("me") || !(sender instanceof Player)) {
			sender.sendMessage("Usage: /papi parse me <text>");
			return true;
		}
		String text = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
		sender.sendMessage(setPlaceholders((Player) sender, text));
		return true;
	}
}
