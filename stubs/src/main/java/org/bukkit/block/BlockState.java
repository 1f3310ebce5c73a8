/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.block;

import org.bukkit.Material;

/** A copy of a block's type, written back by update. */
public class BlockState {
	final Block block;
	final Material type;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	/** Does nothing when the block has changed its type since, unless force puts that type back. */
	public boolean update(boolean force) {
		if (block.getType() != type) {
			if (!force) {
				return false;
			}
			block.setType(type);
		}
		return true;
	}
}
