/*
 * Models the end portal as a fixed thin sheet whose collision query always returns null and whose
 * neighbour and contact hooks do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

/**
 * A thin sheet 1/16 high with no collision box; entities fall into it.
 */
public class ClientBlockEndPortal extends ClientBlock {

	public ClientBlockEndPortal(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D);
	}

	/**
	 * Returns null whatever position or block is passed, so the 1/16 sheet from setBounds never
	 * becomes a collision box, and any caller must accept null here, as the annotation says.
	 */
	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
		return null;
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
