/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Prints what it is sent and keeps it in messages. */
public class CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
