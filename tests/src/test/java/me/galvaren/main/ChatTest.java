/*
 * Checks how chat lines are formatted: chat and name colours, rainbow included, and prefixes,
 * suffixes and nicknames taken from Vault, PermissionsEx, player metadata and Essentials files.
 */
package me.galvaren.main;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	/** A plugin named SimplePrefix, whose presence lets ChatColorPlus read "prefix"/"suffix" metadata. */
	public static class SimplePrefix extends JavaPlugin {
	}

	@BeforeAll
	static void addSimplePrefix() throws Exception {
		// The jar holds only plugin.yml, so SimplePrefix must be found through the plugin
		// manager's class loader, the parent of the jar loader, and its implicit public
		// constructor is what the manager calls.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream("plugins/SimplePrefix.jar"))) {
			jar.putNextEntry(new ZipEntry("plugin.yml"));
			jar.write(("name: SimplePrefix\nmain: " + SimplePrefix.class.getName() + "\n").getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	void chatTakesTheChatColorAndTheDisplayNameTheNameColor() throws Exception {
		String out = run("join Steve", "op Steve", "Steve /chatcolor", "click Steve 10", "Steve /namecolor set Steve blue", "Steve hey");
		assertPrinted(out, "<§9Steve§r> §ahey");

		out = run("Steve /chatcolor", "click Steve 16", "Steve /namecolor set Steve rainbow", "Steve hey");
		// The name rainbow starts at §1 and the chat rainbow at §3, each moving on one code per
		// letter.
		assertPrinted(out, "<§1S§2t§3e§4v§5e§r> §3h§4e§5y");
	}

	@Test
	void prefixAndSuffixComeFromVaultThenPermissionsExThenSimplePrefixAndNicknamesReplaceTheName() throws Exception {
		// Each player gets data in one source only: Ann and Ben in Vault's config (Ben through
		// group vip), Cid in PermissionsEx, Dee in metadata and Eve an Essentials nickname.
		write("plugins/Vault/config.yml", "players:\n  Ann:\n    prefix: '&7[Admin] '\n    suffix: ' &8*'\n  Ben:\n    group: vip\n"
				+ "groups:\n  vip:\n    prefix: '&6[VIP] '\n");
		write("plugins/PermissionsEx/permissions.yml", "users:\n  Cid:\n    prefix: '&b[Pex] '\n    suffix: ' &3+'\n");
		run("join Ann", "join Ben", "join Cid", "join Dee", "join Eve");
		// MetadataValue has a single method here, so a lambda returning the string serves as the
		// value.
		server.getPlayer("Dee").setMetadata("prefix", () -> "&d[Simple] ");
		server.getPlayer("Dee").setMetadata("suffix", () -> " &5~");
		write("plugins/Essentials/userdata/" + server.getPlayer("Eve").getUniqueId() + ".yml", "nickname: Evie\n");
		write("plugins/Essentials/config.yml", "nickname-prefix: '~'\n");

		String out = run("Ann hi", "Ben hi", "Cid hi", "Dee hi", "Eve hi");
		assertPrinted(out, "<§7[Admin] Ann §8*§r> hi", "<§6[VIP] Ben§r> hi", "<§b[Pex] Cid §3+§r> hi", "<§d[Simple] Dee §5~§r> hi",
				"<~Evie§r> hi");
	}
}
