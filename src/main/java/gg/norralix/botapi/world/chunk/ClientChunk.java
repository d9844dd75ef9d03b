/*
 * Stores a chunk column's block ids and metadata as byte arrays, one array per 16-block-tall
 * section chosen by y >> 4. Every accessor masks x and z to 0–15 and y to its offset within the
 * section, and getBlock joins the stored id and metadata into a ClientBlock tied to the world.
 */
package gg.norralix.botapi.world.chunk;

import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.ClientBlock;

public final class ClientChunk implements IClientChunk {
	private final ClientWorld world;

	private final byte[][] blocks; // 16x16x16 blocks
	private final byte[][] metadata; // 16x16x16 metadata

	@Override
	public short getBlockIdAt(int x, int y, int z) {
		x &= 0xF;
		z &= 0xF;

		int blocksIndex = (y >> 4);
		y &= 0xF;

		// A y below 0 or at 256 and above falls outside the sections, so reads report 0.
		if (blocksIndex < 0 || blocksIndex >= 16)
			return 0;

		// Offset is y*256 + z*16 + x; for example y=37, x=3, z=18 gives section 2 and offset 5*256
		// + 2*16 + 3 = 1315.
		int blocksDataIndex = (y << 8) | (z << 4) | x;

		byte type = blocks[blocksIndex][blocksDataIndex];
		// Masking reads the signed byte as an unsigned id from 0 to 255.
		return (short) (type & 0xFF);
	}

	@Override
	public void setBlockIdAt(short id, int x, int y, int z) {
		x &= 0xF;
		z &= 0xF;

		int blocksIndex = (y >> 4);
		y &= 0xF;
		int blocksDataIndex = (y << 8) | (z << 4) | x;

		if (blocksIndex >= 0 && blocksIndex < blocks.length)
			blocks[blocksIndex][blocksDataIndex] = (byte) id;
	}

	@Override
	public int getBlockMetadataAt(int x, int y, int z) {
		x &= 0xF;
		z &= 0xF;

		int blocksIndex = (y >> 4);
		y &= 0xF;

		if (blocksIndex < 0 || blocksIndex >= 16)
			return 0;

		int blocksDataIndex = (y << 8) | (z << 4) | x;

		byte meta = metadata[blocksIndex][blocksDataIndex];
		return meta & 0xFF;
	}

	@Override
	public void setBlockMetadataAt(int metadata, int x, int y, int z) {
		x &= 0xF;
		z &= 0xF;

		int blocksIndex = (y >> 4);
		y &= 0xF;
		int blocksDataIndex = (y << 8) | (z << 4) | x;

		if (blocksIndex >= 0 && blocksIndex < this.metadata.length)
			this.metadata[blocksIndex][blocksDataIndex] = (byte) metadata;
	}

	@Override
	public ClientBlock getBlock(int x, int y, int z) {
		return getBlock(x, y, z, getBlockIdAt(x, y, z));
	}

	@Override
	public ClientBlock getBlock(int x, int y, int z, int typeId) {
		return ClientBlock.of(world, x, y, z, typeId, getBlockMetadataAt(x, y, z));
	}

	@Override
	public int getTypeId(int x, int y, int z) {
		return getBlockIdAt(x, y, z);
	}

	public ClientChunk(final ClientWorld world, final byte[][] blocks, final byte[][] metadata) {
		this.world = world;
		this.blocks = blocks;
		this.metadata = metadata;
	}

	public ClientWorld getWorld() {
		return world;
	}
}
