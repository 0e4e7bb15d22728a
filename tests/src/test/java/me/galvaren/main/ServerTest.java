package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;

/**
 * Lays out a new server folder (the working folder) with the built plugin and the stand-in plugins,
 * starts the stand-in server at the first console line, and reads what it prints.
 */
abstract class ServerTest {
	static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	static Server server;

	@BeforeAll
	static void layOut() throws Exception {
		try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
			files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		} catch (java.nio.file.NoSuchFileException e) {
		}
		Files.createDirectories(Paths.get("plugins"));
		for (String jar : new String[] { "plugin/target/ChatColorPlus.jar", "stubs/placeholderapi/target/PlaceholderAPI.jar",
				"stubs/vault/target/Vault.jar", "stubs/permissionsex/target/PermissionsEx.jar" }) {
			Path from = Paths.get("../../..", jar);
			Files.copy(from, Paths.get("plugins", from.getFileName().toString()));
		}
	}

	/** Handles the console lines and gives back what the server printed meanwhile. */
	static String run(String... lines) throws Exception {
		if (server == null) {
			server = new Server(new PrintStream(output, true, "UTF-8"));
			server.start(new File("plugins"));
		}
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	static void assertPrinted(String out, String... lines) {
		for (String line : lines) {
			assertTrue(out.contains(line + "\n"), "expected \"" + line + "\" in:\n" + out);
		}
	}

	static YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(new File(path));
	}

	/** What ChatColor.yml holds under the path, e.g. "Colors.Steve.color". */
	static String stored(String path) {
		return yaml("plugins/ChatColorPlus/ChatColor.yml").getString(path);
	}

	static void write(String path, String text) throws Exception {
		Files.createDirectories(Paths.get(path).getParent());
		Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
	}
}
