package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.type.BlockType;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockGrass extends ClientBlockCube {
	
	boolean snowy;

	public ClientBlockGrass(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Snowy is fixed at construction from the block directly above, either SNOW or SNOW_BLOCK.
		// This class never refreshes it if that block changes later.
		int type = world.getTypeAt(blockX, blockY + 1, blockZ);
		this.snowy = type == BlockType.SNOW.getId() || type == BlockType.SNOW_BLOCK.getId();
	}

	/**
	 * Entity contact with grass has no effect.
	 */
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {

	}
	
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {
		
	}
	
	public boolean isSnowy() {
		return snowy;
	}

}
