/*
 * Drives the name color menu through console lines on the shared server and checks both the
 * printed messages and the value saved in ChatColor.yml after each click.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NameColorMenuTest extends ServerTest {

	@Test
	void menuNeedsPermissionAndClicksStoreTheNameColor() throws Exception {
		// The first /namecolor comes before any permission and is refused; with namecolor.use and
		// NameColor.red the menu lists slot 0 and the reset slot 18.
		String out = run("join Steve", "Steve /namecolor", "perm Steve namecolor.use", "perm Steve NameColor.red", "Steve /namecolor");
		assertPrinted(out, "[Steve] §cYou don't have permissions to use this Command!",
				"[Steve] opens inventory §6Choose your NameColor: | 0 §cred | 18 §4Click to reset your NameColor!");

		out = run("perm Steve NameColor.all", "perm Steve NameColor.secondInv.open", "Steve /namecolor", "click Steve 5");
		assertPrinted(out, "[Steve] §6You changed your NameColor to§4 §4dark red §6!");
		assertEquals("&4", stored("NameColors.Steve.color"));

		run("Steve /namecolor", "click Steve 16");
		assertEquals("rainbow", stored("NameColors.Steve.color"));

		run("Steve /namecolor", "click Steve 18");
		assertEquals("&r", stored("NameColors.Steve.color"));

		// A right click on slot 0 opens the Mix-Color menu, and the click on slot 1 there saves
		// two codes, &9&l.
		out = run("Steve /namecolor", "click Steve 0 right", "click Steve 1");
		assertPrinted(out, "[Steve] opens inventory §eMix-Color | 0 §6Obfuscated | 1 §6Bold | 2 §6Strikethrough | 3 §6Underline | 4 §6Italic",
				"[Steve] §6You changed your NameColor to§9 §9blue §6mixed with §6Bold§6!");
		assertEquals("&9&l", stored("NameColors.Steve.color"));
	}
}
