/*
 * A thin, non-full block whose collision box is null, so it never blocks movement; its bounds are
 * fixed, and collisions with entities do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockRedstoneWire extends ClientBlock {
	public ClientBlockRedstoneWire(ClientWorld world, int blockX, int blockY, int blockZ,
			int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		// A height of 0.0625 is one sixteenth of a block, while x and z cover the full cell.
		setBounds(0, 0, 0, 1, 0.0625, 1);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}

	/**
	 * Returns null whatever the bounds are, so the block contributes no collision box.
	 */
	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block) {
		return null;
	}

	/**
	 * Empty, so the bounds from setBounds stay the same at every position.
	 */
	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	@Override
	public boolean isFullCube() {
		return false;
	}
}
