/*
 * Runs the plugin against a MySQL-compatible database: MySql.yml is written from the MYSQL_
 * environment settings, and menu and command colours are expected in table Colors instead of the
 * YAML store. The table is dropped first, so each run starts without rows.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Needs the MariaDB that .ci/mariadb brings up; MYSQL_HOST, _PORT, _DATABASE, _USER and _PASSWORD point elsewhere. */
class MySqlTest extends ServerTest {

	/**
	 * An unset MYSQL_<name> variable falls back to the given default.
	 */
	static String setting(String name, String otherwise) {
		String value = System.getenv("MYSQL_" + name);
		return value == null ? otherwise : value;
	}

	static Connection connect() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://" + setting("HOST", "127.0.0.1") + ":" + setting("PORT", "3306") + "/"
				+ setting("DATABASE", "chatcolor"), setting("USER", "chatcolor"), setting("PASSWORD", "chatcolor"));
	}

	/**
	 * Each value is single-quoted so YAML keeps it a string, port included; the values must
	 * therefore not contain a single quote.
	 */
	static void writeMySqlYml(String password) throws Exception {
		write("plugins/ChatColorPlus/MySql.yml", "MySql:\n  data:\n    MySql: true\n    host: '" + setting("HOST", "127.0.0.1") + "'\n    port: '"
				+ setting("PORT", "3306") + "'\n    database: '" + setting("DATABASE", "chatcolor") + "'\n    password: '" + password
				+ "'\n    user: '" + setting("USER", "chatcolor") + "'\n");
	}

	@BeforeAll
	static void useMySql() throws Exception {
		try (Connection connection = connect()) {
			connection.createStatement().execute("DROP TABLE IF EXISTS Colors");
		}
		writeMySqlYml(setting("PASSWORD", "chatcolor"));
	}

	@Test
	void colorsChosenInTheMenusAreStoredInTableColors() throws Exception {
		String out = run("join Steve", "op Steve", "Steve /chatcolor", "click Steve 5", "Steve /namecolor", "click Steve 0", "Steve hi");
		assertPrinted(out, "<§9Steve§r> §4hi");
		try (Connection connection = connect();
				ResultSet rs = connection.createStatement().executeQuery("SELECT CHATCOLOR, NAMECOLOR FROM Colors WHERE NAME='Steve'")) {
			assertTrue(rs.next());
			assertEquals("&4", rs.getString("CHATCOLOR"));
			assertEquals("&9", rs.getString("NAMECOLOR"));
		}
		// With MySQL in use, nothing goes to the YAML store.
		assertNull(stored("Colors.Steve.color"));

		// Alex's name colour, set and then reset by command, shows in chat each time.
		out = run("join Alex", "Steve /namecolor set Alex blue", "Alex hi", "Steve /namecolor reset Alex", "Alex hi");
		assertPrinted(out, "<§9Alex§r> hi", "[Steve] §cYou have changed §aAlex's§c NameColor back to normal!", "<Alex§r> hi");
	}
}
