/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.event;

/** The server leaves out its own part of an event that a handler cancelled. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
