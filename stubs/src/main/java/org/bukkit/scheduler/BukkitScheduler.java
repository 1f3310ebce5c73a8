/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's thread, in tick. */
public class BukkitScheduler {
	private record Task(long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + delay, task));
		return ++lastId;
	}

	/** One tick: runs each task that is due. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due() <= currentTick) {
				tasks.remove(task);
				task.task().run();
			}
		}
	}
}
