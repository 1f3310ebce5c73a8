/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.event;

/** Handlers run in the order of these constants. */
public enum EventPriority {
	NORMAL, HIGH
}
