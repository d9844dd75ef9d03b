/*
 * Gives the dragon egg one fixed shape, full height but inset on the four sides, with no reaction
 * to neighbours or to entities touching it.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

/**
 * Full height, inset by 1/16 on the four sides.
 */
public class ClientBlockDragonEgg extends ClientBlock {

	public ClientBlockDragonEgg(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0625D, 0.0D, 0.0625D, 0.9375D, 1.0D, 0.9375D);
	}

	/**
	 * False because of the inset, so ClientBlockFence.canConnectTo, which needs a full cube, never
	 * joins a fence to the egg.
	 */
	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * This override leaves the bounds as set, so neighbours do not alter the shape.
	 */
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
