/*
 * Declares read and write access to a chunk's block ids and metadata by coordinate, plus lookups
 * that wrap a position into a ClientBlock.
 */
package gg.norralix.botapi.world.chunk;

import gg.norralix.botapi.world.block.ClientBlock;

public interface IClientChunk {
	short getBlockIdAt(int x, int y, int z);

	void setBlockIdAt(short id, int x, int y, int z);
	
	int getBlockMetadataAt(int x, int y, int z);

	void setBlockMetadataAt(int metadata, int x, int y, int z);
	
	ClientBlock getBlock(int x, int y, int z);

	ClientBlock getBlock(int x, int y, int z, int typeId);

	int getTypeId(int x, int y, int z);
}
