/*
 * Exercises /namecolor set and reset for success, unknown colour, unknown player, missing
 * permission and missing arguments, and checks what each leaves stored.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class NameColorCommandTest extends ServerTest {

	@Test
	void setAndResetAnswerEachCase() throws Exception {
		String out = run("join Steve", "join Alex", "perm Steve namecolor.command.set", "perm Steve namecolor.command.reset",
				"Steve /namecolor set Alex dark_red", "Alex hi");
		assertPrinted(out, "[Steve] §cYou have changed §aAlex's§c NameColor to dark_red", "<§4Alex§r> hi");
		assertEquals("&4", stored("NameColors.Alex.color"));

		// Colour names match regardless of case; rainbow is stored as the lowercase word itself.
		run("Steve /namecolor set Alex RAINBOW");
		assertEquals("rainbow", stored("NameColors.Alex.color"));

		out = run("Steve /namecolor set Alex pink", "Steve /namecolor set Bob blue", "Alex /namecolor set Alex blue",
				"Alex /namecolor reset Alex", "Steve /namecolor set Alex", "Steve /namecolor reset");
		assertPrinted(out, "[Steve] §cWrong color! Available Colors: §e[BLUE, BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, "
				+ "DARK_PURPLE, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, RAINBOW]",
				"[Steve] §aBob §cwas never on this Server or does not exist.",
				"[Alex] §cYou don't have permissions to use this Command!",
				"[Steve] §cUsage: /namecolor reset <player> or /namecolor set <Player> <color>");
		// Alex, holding neither permission, is refused twice; set without a colour and reset
		// without a player each give the usage line.
		assertEquals(2, out.split("You don't have permissions").length - 1);
		assertEquals(2, out.split("Usage:").length - 1);
		// None of the failed commands changes the earlier rainbow.
		assertEquals("rainbow", stored("NameColors.Alex.color"));

		out = run("Steve /namecolor reset Alex", "Steve /namecolor reset Bob");
		assertPrinted(out, "[Steve] §cYou have changed §aAlex's§c NameColor back to normal!",
				"[Steve] §aBob §cwas never on this Server or does not exist.");
		// Reset removes the entry instead of storing a code.
		assertNull(stored("NameColors.Alex.color"));
	}
}
