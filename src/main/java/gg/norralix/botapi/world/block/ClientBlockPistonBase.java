/*
 * Models a piston base block whose facing and extended flag are decoded once from metadata in the
 * constructor. setBlockBoundsBasedOnState uses those fields to shrink the box by 0.25 on the
 * facing side while the piston is extended, and uses a full cube otherwise. The fields are never
 * updated after construction.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockPistonBase extends ClientBlock {
	/**
	 * Null when the low three metadata bits hold 6 or 7.
	 */
	EnumFacing facing;

	/**
	 * Taken from metadata bit 8; the low three bits hold the facing.
	 */
	boolean extended;

	public ClientBlockPistonBase(final ClientWorld world, final int blockX, final int blockY, final int blockZ,
			final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		this.facing = getFacing(metadata);
		// Example: metadata 9 gives 9 & 8 = 8, so extended is true, and 9 & 7 = 1 for the facing
		// index.
		this.extended = (metadata & 8) > 0;
	}

	@Override
	public void setBounds() {
		this.setBounds(0, 0, 0, 1, 1, 1);
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int x, int y, int z) {
		// When extended, the face toward the facing direction loses a quarter block. For example,
		// UP keeps y 0.0 to 0.75. If facing is null, the bounds are left as they were.
		if (this.extended) {
			EnumFacing enumfacing = this.getFacing();

			if (enumfacing != null) {
				switch (enumfacing) {
				case DOWN:
					this.setBounds(0.0F, 0.25F, 0.0F, 1.0F, 1.0F, 1.0F);
					break;
				case UP:
					this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
					break;
				case NORTH:
					this.setBounds(0.0F, 0.0F, 0.25F, 1.0F, 1.0F, 1.0F);
					break;
				case SOUTH:
					this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.75F);
					break;
				case WEST:
					this.setBounds(0.25F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
					break;
				case EAST:
					this.setBounds(0.0F, 0.0F, 0.0F, 0.75F, 1.0F, 1.0F);
				}
			}
		} else {
			this.setBounds(0, 0, 0, 1, 1, 1);
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	public static EnumFacing getFacing(int meta) {
		// The facing index is the low three bits, 0 to 7. Only 0 to 5 are passed to
		// EnumFacing.getFront, and 6 or 7 yield null.
		int frontIndex = meta & 7;
		return frontIndex > 5 ? null : EnumFacing.getFront(frontIndex);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}


	public EnumFacing getFacing() {
		return this.facing;
	}


	public boolean isExtended() {
		return this.extended;
	}
}
