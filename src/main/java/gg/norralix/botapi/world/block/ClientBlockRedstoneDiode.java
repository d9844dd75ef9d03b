/*
 * A flat, non-full block used as the base for the comparator and repeater classes: it sets a fixed
 * box one eighth of a block high and ignores entity collisions.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockRedstoneDiode extends ClientBlock {
	public ClientBlockRedstoneDiode(ClientWorld world, int blockX, int blockY, int blockZ,
			int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}

	@Override
	public void setBounds() {
		// The box covers the whole cell in x and z but rises only 0.125 (one eighth) in y.
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.125D, 1.0D);
	}

	/**
	 * Empty, so the bounds from setBounds are never adjusted for the block's position.
	 */
	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}
}
