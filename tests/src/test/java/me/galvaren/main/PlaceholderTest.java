/*
 * Checks that the placeholder keys parsed through /papi give the chat, name, tab, sign and font
 * values each player has, whether set by commands or written into ChatColor.yml by hand.
 */
package me.galvaren.main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlaceholderTest extends ServerTest {

	@BeforeAll
	static void writeHandMadeColors() throws Exception {
		// JUnit runs the superclass @BeforeAll first, so this file is written after the plugins
		// folder wipe.
		write("plugins/ChatColorPlus/ChatColor.yml", "TabColors:\n  Steve:\n    color: '&b'\nSignColors:\n  Steve:\n    color: '&e&l'\n"
				+ "Fonts:\n  Steve:\n    color: Arial\n");
	}

	@Test
	void placeholdersShowTheStoredColorsAndLeaveUnknownKeys() throws Exception {
		String keys = "%ChatColorPlusPremium_chat_color%|%ChatColorPlusPremium_chat_color_name%|%ChatColorPlusPremium_name_color%|"
				+ "%ChatColorPlusPremium_name_color_name%|%ChatColorPlusPremium_name_color_coloreName%|%ChatColorPlusPremium_tab_color%|"
				+ "%ChatColorPlusPremium_tab_color_name%|%ChatColorPlusPremium_sign_color%|%ChatColorPlusPremium_sign_color_name%|"
				+ "%ChatColorPlusPremium_font%|%ChatColorPlusPremium_nothing%|%chatcolorplus_chatcolor%|%chatcolorplus_namecolor%";
		String out = run("join Steve", "join Alex", "op Steve", "Steve /chatcolor", "click Steve 5", "Steve /namecolor set Steve blue",
				"Steve /papi parse me " + keys, "Alex /papi parse me " + keys);
		// Alex has nothing stored, so every key is empty except the colored name, which is his
		// plain name, and the unknown key.
		assertPrinted(out, "[Steve] &4|dark red|&9|blue|§9Steve|&b|aqua|&e&l|yellow|Arial|%ChatColorPlusPremium_nothing%|&4|&9",
				"[Alex] ||||Alex||||||%ChatColorPlusPremium_nothing%||");

		out = run("Steve /chatcolor", "click Steve 16", "Steve /namecolor set Steve rainbow", "Steve /papi parse me " + keys);
		// With rainbow chosen the first four keys are empty and the colored name gives each letter
		// its own code.
		assertPrinted(out, "[Steve] ||||§1S§2t§3e§4v§5e|&b|aqua|&e&l|yellow|Arial|%ChatColorPlusPremium_nothing%|rainbow|rainbow");
	}
}
