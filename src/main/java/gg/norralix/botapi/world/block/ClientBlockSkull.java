/*
 * A small block whose box depends on a facing decoded from metadata. The four horizontal facings
 * give a box against one side of the cell, and any other facing gives a floor box.
 * getCollisionBoundingBox refreshes the bounds from the facing before it delegates.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockSkull extends ClientBlock {
	EnumFacing facing;

	public ClientBlockSkull(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Only the low three bits of the metadata pick the facing; higher bits are ignored.
		facing = EnumFacing.getFront(metadata & 7);
	}

	@Override
	public void setBounds() {
		setBounds(0.25D, 0.0D, 0.25D, 0.75D, 0.5D, 0.75D);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block) {
		// The bounds are reset from the facing just before the superclass call, so any bounds it
		// reads reflect this facing.
		setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
		return super.getCollisionBoundingBox(worldIn, blockX, blockY, blockZ, block);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// Each horizontal facing gives a half-deep box at y 0.25 to 0.75 against the side opposite
		// the facing; for example, NORTH gives z 0.5 to 1.0 and EAST gives x 0 to 0.5. Any other
		// facing gets the same floor box as setBounds.
		switch (getFacing()) {
			case NORTH:
				setBounds(0.25D, 0.25D, 0.5D, 0.75D, 0.75D, 1.0D);
				break;
			case SOUTH:
				setBounds(0.25D, 0.25D, 0.0D, 0.75D, 0.75D, 0.5D);
				break;
			case WEST:
				setBounds(0.5D, 0.25D, 0.25D, 1.0D, 0.75D, 0.75D);
				break;
			case EAST:
				setBounds(0.0D, 0.25D, 0.25D, 0.5D, 0.75D, 0.75D);
				break;
			default:
				setBounds(0.25D, 0.0D, 0.25D, 0.75D, 0.5D, 0.75D);
				break;
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	public EnumFacing getFacing() {
		return facing;
	}
}
