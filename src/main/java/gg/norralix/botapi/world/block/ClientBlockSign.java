/*
 * A narrow, full-height, non-full block that reports itself passable and returns no collision box,
 * so it never stops an entity; its bounds do not vary with position.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockSign extends ClientBlock {
	public ClientBlockSign(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		// A half-width of 0.25 gives a half-block-wide box: x and z run from 0.25 to 0.75, and y
		// runs from 0 to a height of 1.
		float halfWidth = 0.25F;
		float height = 1F;
		setBounds(0.5F - halfWidth, 0.0D, 0.5F - halfWidth, 0.5F + halfWidth, height, 0.5F + halfWidth);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}

	/**
	 * Returns true at every position, which matches the null collision box below.
	 */
	@Override
	public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		return true;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * Empty, so the box from setBounds is used unchanged.
	 */
	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block) {
		return null;
	}
}
