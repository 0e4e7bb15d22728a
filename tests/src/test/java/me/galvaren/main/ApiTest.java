/*
 * Reaches the plugin's API classes only by reflection, as another plugin would, after driving its
 * menus and commands through the test server. It checks the stored chat and name colour codes,
 * both rainbow helpers (one after Config.yml's colour list changes), and the Bungee chat line
 * built from ChatControl's chat.yml.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/** Calls the API the way another plugin does, through the classes of the loaded ChatColorPlus. */
class ApiTest extends ServerTest {

	/**
	 * Loads API.<className> through the running plugin's class loader and invokes the first public
	 * method with that name, so overloads cannot be chosen between; get() throws
	 * NoSuchElementException when none matches, and the target is ignored for static methods,
	 * which is why null is passed for them.
	 */
	static Object call(String className, Object target, String method, Object... args) throws Exception {
		JavaPlugin plugin = Bukkit.getPluginManager().getPlugin("ChatColorPlus");
		Class<?> type = plugin.getClass().getClassLoader().loadClass("me.galvaren.main.API." + className);
		return Arrays.stream(type.getMethods()).filter(m -> m.getName().equals(method)).findFirst().get().invoke(target, args);
	}

	@Test
	void colorsAndRainbowStrings() throws Exception {
		run("join Steve", "op Steve", "Steve /chatcolor", "click Steve 5", "Steve /namecolor set Steve blue");
		Player steve = server.getPlayer("Steve");
		assertEquals("&4", call("ChatColorAPI", null, "getChatColorCode", steve));
		assertEquals("&9", call("ChatColorAPI", null, "getNameColor", steve));
		// Each letter takes the next code in turn: a gets §3, b §4, c §5 and d §6.
		assertEquals("§3a§4b§5c§6d", call("ChatColorAPI", null, "createRainbowStringChatColor", "abcd", steve));

		File file = new File("plugins/ChatColorPlus/Config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("rainbow.colors", Arrays.asList("&a", "&b", "&c"));
		config.save(file);
		// With &a, &b and &c saved, abcd becomes b, c, a, b: the cycle starts at the second listed
		// colour and wraps after the third, and no reload is run before this call.
		assertEquals("§ba§cb§ac§bd", call("ChatColorAPI", null, "createRainbowString", "abcd", steve));
	}

	@Test
	void chatControlBungeeMessageIsBuiltFromChatYmlAndSent() throws Exception {
		run("join Alex");
		Player alex = server.getPlayer("Alex");
		// Takes the first public constructor and passes it the plugin; getConstructors gives no
		// set order, so the class must keep only that one public constructor.
		Object data = Bukkit.getPluginManager().getPlugin("ChatColorPlus").getClass().getClassLoader()
				.loadClass("me.galvaren.main.API.UserDisplaynameData").getConstructors()[0].newInstance(Bukkit.getPluginManager().getPlugin("ChatColorPlus"));
		// While no chat.yml has been written, the builder is expected to return null.
		assertNull(call("UserDisplaynameData", data, "BuildChatControlBungeeMessage", alex, "&4", "&9"));

		write("plugins/ChatControl/chat.yml", "Formats:\n  Bungee_Chat:\n    Parts:\n      Bracket:\n        Message: '['\n"
				+ "      Player:\n        Message: 'Alex] '\n      Message:\n        Message: hello\n");
		output.reset();
		// The parts join in order, with the name colour before the Player part and the chat colour
		// before the Message part: [ + &9 + Alex] + &4 + hello.
		assertEquals("[&9Alex] &4hello", call("UserDisplaynameData", data, "BuildChatControlBungeeMessage", alex, "&4", "&9"));
		assertPrinted(output.toString("UTF-8"), "[Alex] [&9Alex] &4hello");
	}
}
