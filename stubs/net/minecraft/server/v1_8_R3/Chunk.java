// Stand-in for the 1.8.8 server's class of this name: block ids and data of one 16x256x16 column.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftChunk;

public class Chunk {

	public final World world;

	public final int locX, locZ;

	public final org.bukkit.Chunk bukkitChunk = new CraftChunk(this);

	/**
	 * One entry per block: id | data << 12. Coordinates are taken modulo 16 in x and z.
	 */
	private final char[] blocks = new char[16 * 256 * 16];

	public Chunk(final World world, final int locX, final int locZ) {
		this.world = world;
		this.locX = locX;
		this.locZ = locZ;
	}

	public Block getType(final BlockPosition pos) {
		return getTypeAbs(pos.getX(), pos.getY(), pos.getZ());
	}

	public Block getTypeAbs(final int x, final int y, final int z) {
		return Block.getById(getTypeId(x, y, z));
	}

	/**
	 * Below 0 and above 255 there is only air.
	 */
	public int getTypeId(final int x, final int y, final int z) {
		if (y < 0 || y > 255)
			return 0;
		return blocks[index(x, y, z)] & 0xFFF;
	}

	public int getData(final int x, final int y, final int z) {
		if (y < 0 || y > 255)
			return 0;
		return blocks[index(x, y, z)] >> 12;
	}

	public void setTypeId(final int x, final int y, final int z, final int id) {
		if (y < 0 || y > 255)
			return;
		final int index = index(x, y, z);
		blocks[index] = (char) ((id & 0xFFF) | (blocks[index] & 0xF000));
	}

	public void setData(final int x, final int y, final int z, final int data) {
		if (y < 0 || y > 255)
			return;
		final int index = index(x, y, z);
		blocks[index] = (char) ((blocks[index] & 0xFFF) | (data & 0xF) << 12);
	}

	private static int index(final int x, final int y, final int z) {
		return (y << 8) | ((z & 15) << 4) | (x & 15);
	}

}
