// Stand-in for CraftBukkit's class of this name: reads and writes one block of a server chunk.
package org.bukkit.craftbukkit.v1_8_R3.block;

import net.minecraft.server.v1_8_R3.Chunk;

import org.bukkit.block.Block;

public class CraftBlock implements Block {

	private final Chunk chunk;

	private final int x, y, z;

	public CraftBlock(final Chunk chunk, final int x, final int y, final int z) {
		this.chunk = chunk;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public int getTypeId() {
		return chunk.getTypeId(x, y, z);
	}

	@Override
	public byte getData() {
		return (byte) chunk.getData(x, y, z);
	}

	@Override
	public void setTypeId(final int type) {
		chunk.setTypeId(x, y, z, type);
	}

	@Override
	public void setData(final byte data) {
		chunk.setData(x, y, z, data);
	}

}
