/*
 * Drives the chat colour menu through permission grants and clicks, checking which items it shows
 * and which code each click stores, both with and without Advanced.settings.standard_inv.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ChatColorMenuTest extends ServerTest {

	@Test
	void menuShowsOnlyPermittedItemsAndMixingItemsWhenNotStandard() throws Exception {
		// The first /chatcolor comes before chatcolor.use is granted and is refused; afterwards
		// only blue is permitted, so slot 0 holds blue beside the reset item in slot 18.
		String out = run("join Steve", "Steve /chatcolor", "perm Steve chatcolor.use", "perm Steve ChatColor.blue", "Steve /chatcolor");
		assertPrinted(out, "[Steve] §cYou don't have permissions to use this Command!",
				"[Steve] opens inventory §6Choose your ChatColor: | 0 §9blue | 18 §4Click to reset your ChatColor!");

		YamlConfiguration config = yaml("plugins/ChatColorPlus/Config.yml");
		config.set("Advanced.settings.standard_inv", false);
		config.save(new java.io.File("plugins/ChatColorPlus/Config.yml"));
		out = run("perm Steve ChatColor.bold", "Steve /chatcolor", "click Steve 1");
		assertPrinted(out, "[Steve] opens inventory §6Choose your ChatColor: | 0 §9blue | 1 §6Bold | 18 §4Click to reset your ChatColor!");
		assertEquals("&l", stored("Colors.Steve.color"));
		// Right-clicking Bold in slot 1 and then clicking slot 0 stores &l&l: the right-clicked
		// code followed by the one picked second.
		run("perm Steve ChatColor.secondInv.open", "Steve /chatcolor", "click Steve 1 right", "click Steve 0");
		assertEquals("&l&l", stored("Colors.Steve.color"));
		// Puts standard_inv back in the saved file, which the other tests load too.
		config.set("Advanced.settings.standard_inv", true);
		config.save(new java.io.File("plugins/ChatColorPlus/Config.yml"));
	}

	@Test
	void clicksStoreTheColorTheResetAndTheMixedCode() throws Exception {
		String out = run("join Alex", "op Alex", "Alex /chatcolor", "click Alex 12", "Alex hi");
		assertPrinted(out, "[Alex] §6You changed your ChatColor to§c §cred §6!", "<Alex§r> §chi");
		assertEquals("&c", stored("Colors.Alex.color"));

		// Reset stores &r instead of removing the entry, so chat then starts with §r.
		out = run("Alex /chatcolor", "click Alex 18", "Alex hi");
		assertPrinted(out, "[Alex] §aYou have changed your ChatColor back to §enormal §a!", "<Alex§r> §rhi");
		assertEquals("&r", stored("Colors.Alex.color"));

		// Right-clicking blue in slot 0 opens the mix menu; Bold in its slot 1 then gives &9&l,
		// the colour followed by the format code.
		out = run("Alex /chatcolor", "click Alex 0 right", "click Alex 7", "click Alex 1");
		// Slot 7 is empty in the five-item mix menu; clicking it must not make a handler throw,
		// which the plugin manager reports as Could not pass event.
		assertFalse(out.contains("Could not pass event"), out);
		assertPrinted(out, "[Alex] opens inventory §eMix-Color | 0 §6Obfuscated | 1 §6Bold | 2 §6Strikethrough | 3 §6Underline | 4 §6Italic",
				"[Alex] §6You changed your ChatColor to§9 §9blue §6mixed with §6Bold§6!");
		assertEquals("&9&l", stored("Colors.Alex.color"));
	}
}
