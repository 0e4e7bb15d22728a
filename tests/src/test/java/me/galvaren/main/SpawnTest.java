/*
 * Covers /setspawn and /spawn, including the delayed warp while another player is near and its
 * cancel on movement.
 */
package me.galvaren.main;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class SpawnTest extends ServerTest {

	@Test
	void setSpawnAndSpawnWithItsWaitForNearbyPlayers() throws Exception {
		String out = run("join Steve", "join Alex", "op Steve", "Alex /setspawn", "move Steve -3.7 70 10.2", "Steve /setspawn",
				"Steve /spawn");
		// -3.7 and 10.2 are shown as -3 and 10, and the teleport adds 0.5, giving -2.5 and 10.5.
		assertPrinted(out, "[Alex] §4Error: §cMissing Permission.", "[Steve] §eSpawn for world '§6world§e' set at §6X: §c-3§6 Y: §c70§6 Z: §c10",
				"[Steve] teleported to world -2.5 70.0 10.5");

		// Steve is near, so after 199 ticks Alex has not moved and tick 200 warps him.
		out = run("Alex /spawn", "move Alex 0.9 64 0.1", "tick 199");
		assertPrinted(out, "[Alex] §eSomeone is nearby! You will warp in 10 seconds. Don't move!");
		assertFalse(out.contains("teleported"), out);
		assertPrinted(run("tick 1"), "[Alex] teleported to world -2.5 70.0 10.5");

		out = run("move Alex 0 64 0", "Alex /spawn", "Alex /spawn", "move Alex 1.2 64 0", "tick 200");
		assertPrinted(out, "[Alex] §cTeleportation cancelled!");
		assertFalse(out.contains("teleported"), out);

		assertPrinted(run("move Steve 100 64 100", "Alex /spawn"), "[Alex] teleported to world -2.5 70.0 10.5");
	}
}
