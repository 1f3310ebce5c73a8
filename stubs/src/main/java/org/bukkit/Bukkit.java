/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/** Reaches the running server. */
public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
