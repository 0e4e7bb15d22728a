// Stand-in for Bukkit's scheduler: delayed tasks run when the server's ticks reach them; asynchronous
// tasks run off the calling thread, one at a time in order.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ExecutorService async = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "Async Task");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private final Map<Integer, Long> dueTicks = new HashMap<Integer, Long>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(++lastId, task);
		dueTicks.put(lastId, currentTick + delay);
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
		dueTicks.remove(taskId);
	}

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		async.execute(() -> run(task));
	}

	/** Lets the given number of ticks pass, running each delayed task on its tick. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
				Long due = dueTicks.get(id);
				if (due != null && due <= currentTick) {
					dueTicks.remove(id);
					run(tasks.remove(id));
				}
			}
		}
	}

	/** Waits until the asynchronous tasks queued so far have run. */
	public void waitForAsync() throws Exception {
		async.submit(() -> { }).get();
	}

	private static void run(Runnable task) {
		try {
			task.run();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
