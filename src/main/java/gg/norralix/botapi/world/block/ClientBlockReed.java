/*
 * A thin, full-height, non-full block with no collision box, so entities move through it;
 * collisions with them do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockReed extends ClientBlock {
	public ClientBlockReed(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void setBounds() {
		// A half-width of 0.375 puts x and z at 0.125 to 0.875, leaving a 0.125 gap on each side,
		// while y spans the full block.
		float halfWidth = 0.375F;
		setBounds(0.5F - halfWidth, 0.0D, 0.5F - halfWidth, 0.5F + halfWidth, 1.0D, 0.5F + halfWidth);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}

	/**
	 * Null means this block never blocks movement, despite the bounds set above.
	 */
	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block) {
		return null;
	}

	/**
	 * Empty, so the centred box from setBounds is kept at every position.
	 */
	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}
}
