/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender() {
		super("Console");
	}
}
