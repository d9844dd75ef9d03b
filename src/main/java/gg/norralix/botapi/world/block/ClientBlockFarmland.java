/*
 * Keeps farmland's bounds 1/16 below the top of its cell while its collision box is built on its
 * own, and gives it no neighbour or contact behaviour.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

/**
 * Farmland looks 0.9375 high but collides as a full cube.
 */
public class ClientBlockFarmland extends ClientBlock {

	public ClientBlockFarmland(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.9375D, 1.0D);
	}

	/**
	 * Built straight from the block coordinates, ignoring the world, the block argument and the
	 * 0.9375 bounds, so a block at (3, 64, -2) gives the box (3, 64, -2) to (4, 65, -1).
	 */
	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
		return new BoundingBox(blockX, blockY, blockZ, blockX + 1, blockY + 1, blockZ + 1);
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
