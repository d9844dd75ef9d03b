// Stand-in for Bukkit's interface of this name: only what the bot API calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {

	/**
	 * x and z are taken modulo 16, inside this chunk.
	 */
	Block getBlock(int x, int y, int z);

}
