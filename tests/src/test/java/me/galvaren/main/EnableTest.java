/*
 * Checks that enabling writes the default Config.yml, MySql.yml and stored entries, and that both
 * commands, the chat listener and /spawn respond.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

	@Test
	void enableWritesDefaultFilesAndRegistersCommandsAndListeners() throws Exception {
		String out = run("join Steve", "Steve /namecolor", "Steve /chatcolor", "Steve hello", "Steve /spawn");

		YamlConfiguration config = yaml("plugins/ChatColorPlus/Config.yml");
		assertEquals("35:3", config.getString("Items.BLUE"));
		assertEquals("&l", config.getString("secondInv.Format.Bold"));
		assertEquals(27, config.getInt("Inventory.namecolor.size"));
		// MySQL storage is off by default, saved as the string false.
		assertEquals("false", yaml("plugins/ChatColorPlus/MySql.yml").getString("MySql.data.MySql"));
		assertEquals("&4", stored("NameColors.EXAMPLE.color"));
		assertPrinted(out, "[Steve] §cYou don't have permissions to use this Command!", "<Steve§r> hello",
				"[Steve] teleported to world 0.5 64.0 0.5");
		// /namecolor and /chatcolor are both refused, so the denial appears exactly twice.
		assertEquals(2, out.split("You don't have permissions").length - 1);
	}
}
