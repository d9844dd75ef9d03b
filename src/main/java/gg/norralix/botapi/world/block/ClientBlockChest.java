/*
 * Gives a chest its collision shape from its neighbours. getCollisionBoundingBox first rebuilds
 * the bounds from the world, then lets the superclass build the box from them, so the box reflects
 * the current neighbours.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

/**
 * A chest is inset by 1/16 on each side and 0.875 high. A side that touches a chest of the same id
 * reaches the cell edge, so a double chest is one box.
 */
public class ClientBlockChest extends ClientBlock {

	public ClientBlockChest(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.875D, 0.9375D);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
		// Without this the superclass would use whatever bounds the last call left, which may come
		// from other neighbours.
		setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
		return super.getCollisionBoundingBox(worldIn, blockX, blockY, blockZ, block);
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// Only the block id is compared, so metadata is ignored, and all four sides are checked
		// independently.
		boolean north = worldIn.getTypeAt(blockX, blockY, blockZ - 1) == getId();
		boolean south = worldIn.getTypeAt(blockX, blockY, blockZ + 1) == getId();
		boolean west = worldIn.getTypeAt(blockX - 1, blockY, blockZ) == getId();
		boolean east = worldIn.getTypeAt(blockX + 1, blockY, blockZ) == getId();
		// Example: a same-id chest only to the east gives x 0.0625 to 1.0 and z 0.0625 to 0.9375.
		setBounds(west ? 0.0D : 0.0625D, 0.0D, north ? 0.0D : 0.0625D, east ? 1.0D : 0.9375D, 0.875D, south ? 1.0D : 0.9375D);
	}

	/**
	 * Touching a chest has no effect.
	 */
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
