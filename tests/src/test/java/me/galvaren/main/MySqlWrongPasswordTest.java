/*
 * Checks that when the database login fails, colours are stored in the YAML file and chat still
 * works.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MySqlWrongPasswordTest extends ServerTest {

	@BeforeAll
	static void useMySqlWithAWrongPassword() throws Exception {
		// The same settings as MySqlTest, except for the password.
		MySqlTest.writeMySqlYml("wrong-password");
	}

	@Test
	void aFailedConnectionLeavesTheColorsInChatColorYml() throws Exception {
		String out = run("join Steve", "op Steve", "Steve /chatcolor", "click Steve 5", "Steve hi");
		assertPrinted(out, "<Steve§r> §4hi");
		assertEquals("&4", stored("Colors.Steve.color"));
	}
}
