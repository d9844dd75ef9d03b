package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockDoubleWoodSlab extends ClientBlockWoodSlab {

	public ClientBlockDoubleWoodSlab(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	/**
	 * Two slabs in one cell: always double, so the block is a full cube and has no half.
	 */
	@Override
	public boolean isDouble() {
		return true;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {

	}
}
