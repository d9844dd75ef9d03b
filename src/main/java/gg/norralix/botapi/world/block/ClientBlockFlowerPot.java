/*
 * Gives the flower pot one fixed shape, centred on the cell, that does not depend on neighbours
 * and does nothing when entities touch it.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

/**
 * A small pot in the middle of the cell: 0.3125 to 0.6875 on x and z, 0.375 high.
 */
public class ClientBlockFlowerPot extends ClientBlock {

	public ClientBlockFlowerPot(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		// Half of the 0.375 width, so the pot is as wide as it is high, and centring on 0.5 leaves
		// each side 0.3125 from the cell edge.
		float halfWidth = 0.1875F;
		setBounds(0.5F - halfWidth, 0.0D, 0.5F - halfWidth, 0.5F + halfWidth, 0.375D, 0.5F + halfWidth);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
