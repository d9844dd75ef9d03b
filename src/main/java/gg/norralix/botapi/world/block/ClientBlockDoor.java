package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

/**
 * A door is a slab 0.1875 thick against one side of its cell. Its state is split over two blocks:
 * the lower half holds the direction (bits 1 and 2) and the open flag (bit 4), the upper half
 * (bit 8 set) holds the hinge side (bit 1). Both halves take the same shape.
 */
public class ClientBlockDoor extends ClientBlock {

	private static final float THICKNESS = 0.1875F;

	public ClientBlockDoor(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
		setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
		return super.getCollisionBoundingBox(worldIn, blockX, blockY, blockZ, block);
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		boolean upper = (getMetadata() & 8) != 0;
		// The other half is read from the world, one block below or above.
		int lowerMeta = upper ? worldIn.getMetadataAt(blockX, blockY - 1, blockZ) : getMetadata();
		int upperMeta = upper ? getMetadata() : worldIn.getMetadataAt(blockX, blockY + 1, blockZ);
		int side = lowerMeta & 3;
		// An open door swings a quarter turn about its hinge onto the next side: clockwise for a
		// left hinge, anticlockwise for a right one.
		if ((lowerMeta & 4) != 0) {
			side = (upperMeta & 1) != 0 ? (side + 3) & 3 : (side + 1) & 3;
		}
		setBoundsForSide(side);
	}

	/**
	 * Sides in clockwise order seen from above: 0 west, 1 north, 2 east, 3 south.
	 */
	private void setBoundsForSide(int side) {
		switch (side) {
		case 0:
			setBounds(0.0D, 0.0D, 0.0D, THICKNESS, 1.0D, 1.0D);
			break;
		case 1:
			setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, THICKNESS);
			break;
		case 2:
			setBounds(1.0F - THICKNESS, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
			break;
		default:
			setBounds(0.0D, 0.0D, 1.0F - THICKNESS, 1.0D, 1.0D, 1.0D);
			break;
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
