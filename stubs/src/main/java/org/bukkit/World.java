/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** Blocks are air until set. */
public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(x, y, z));
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[effect] " + effect + " (" + data + ") at " + location);
	}
}
