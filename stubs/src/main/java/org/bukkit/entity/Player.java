/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Permissions that no plug-in declares go to operators alone. */
public class Player extends CommandSender {
	private final World world;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;

	public Player(String name, World world) {
		super(name);
		this.world = world;
	}

	public World getWorld() {
		return world;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public boolean hasPermission(String name) {
		return op;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}
}
