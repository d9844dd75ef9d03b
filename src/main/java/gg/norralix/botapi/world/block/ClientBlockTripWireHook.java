package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

/**
 * A hook on a wall with no collision box. The low two metadata bits give the horizontal facing,
 * away from the wall it hangs on.
 */
public class ClientBlockTripWireHook extends ClientBlock {

	public ClientBlockTripWireHook(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		// 0.375 wide, from y 0.2 to 0.8, reaching 0.375 out from the wall.
		float halfWidth = 0.1875F;

		switch (getFacing()) {
		case EAST:
			setBounds(0.0D, 0.2D, 0.5F - halfWidth, halfWidth * 2.0F, 0.8D, 0.5F + halfWidth);
			break;
		case WEST:
			setBounds(1.0F - halfWidth * 2.0F, 0.2D, 0.5F - halfWidth, 1.0D, 0.8D, 0.5F + halfWidth);
			break;
		case SOUTH:
			setBounds(0.5F - halfWidth, 0.2D, 0.0D, 0.5F + halfWidth, 0.8D, halfWidth * 2.0F);
			break;
		default:
			setBounds(0.5F - halfWidth, 0.2D, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8D, 1.0D);
			break;
		}
	}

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
		setBounds();
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	/**
	 * Read from the metadata on each call, since setBounds runs before any field of this class is
	 * set.
	 */
	public EnumFacing getFacing() {
		return EnumFacing.getHorizontal(getMetadata() & 3);
	}
}
