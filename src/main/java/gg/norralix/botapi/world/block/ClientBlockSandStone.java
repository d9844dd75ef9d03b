/*
 * A cube block whose constructor only forwards position, id and metadata to ClientBlockCube.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockSandStone extends ClientBlockCube {
	public ClientBlockSandStone(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	/**
	 * Both collision overloads are empty, so an entity touching this block gets no extra effect
	 * from this class.
	 */
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}
}
