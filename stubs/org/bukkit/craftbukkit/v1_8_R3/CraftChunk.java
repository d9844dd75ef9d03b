// Stand-in for CraftBukkit's class of this name: the Bukkit view of a server chunk.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.Chunk;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;

public class CraftChunk implements org.bukkit.Chunk {

	private final Chunk chunk;

	public CraftChunk(final Chunk chunk) {
		this.chunk = chunk;
	}

	@Override
	public Block getBlock(final int x, final int y, final int z) {
		return new CraftBlock(chunk, (chunk.locX << 4) | (x & 15), y, (chunk.locZ << 4) | (z & 15));
	}

}
