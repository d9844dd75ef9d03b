/*
 * Models a ladder as a plate 0.125 thick fixed to one side of its block, with the side chosen by a
 * horizontal facing read from metadata. setBounds gives the north-facing plate by default, and
 * setBlockBoundsBasedOnState reshapes the bounds to match the actual facing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockLadder extends ClientBlock {
	EnumFacing facing;

	public ClientBlockLadder(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		this.facing = EnumFacing.getFront(metadata);
		// getFront may yield UP or DOWN, which a wall-mounted plate cannot use, so both fall back
		// to NORTH.
		if (this.facing.getAxis() == EnumFacing.Axis.Y) {
			this.facing = EnumFacing.NORTH;
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {

	}

	@Override
	public void setBounds() {
		float thickness = 0.125f;
		setBounds(0.0D, 0.0D, 1.0f - thickness, 1.0D, 1.0D, 1.0f);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		ClientBlock blockState = worldIn.getBlockAt(blockX, blockY, blockZ);

		// Bounds change only when the world holds this same instance at the position; any other
		// object, even an equal one, leaves them as they are.
		if (blockState == this) {
			float thickness = 0.125f;
			switch (getFacing()) {
			case NORTH:
				setBounds(0.0D, 0.0D, 1.0f - thickness, 1.0D, 1.0D, 1.0f);
				break;
			case SOUTH:
				setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, thickness);
				break;
			case WEST:
				setBounds(1.0f - thickness, 0.0D, 0.0D, 1.0D, 1.0D, 1.0f);
				break;
			// EAST and any unmatched facing put the plate on the low-X side, from x 0 to 0.125.
			case EAST:
			default:
				setBounds(0.0D, 0.0D, 0.0D, thickness, 1.0D, 1.0D);
			}
		}
	}

	public EnumFacing getFacing() {
		return facing;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
		
	}
}
