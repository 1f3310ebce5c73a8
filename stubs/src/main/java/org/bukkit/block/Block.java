/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final int x, y, z;
	private Material type = Material.AIR;
	String[] lines = {"", "", "", ""};

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return type;
	}

	/** A new type clears the text a sign had. */
	public void setType(Material type) {
		this.type = type;
		lines = new String[] {"", "", "", ""};
	}

	/** A copy of the block: a Sign for every sign material. */
	public BlockState getState() {
		return type.name().contains("SIGN") ? new Sign(this) : new BlockState(this);
	}
}
