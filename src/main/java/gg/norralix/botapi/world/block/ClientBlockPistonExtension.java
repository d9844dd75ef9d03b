/*
 * Models a piston extension (head) block whose facing is decoded from metadata at construction.
 * Its collision shape is two boxes: a 0.25-thick head slab on the facing side, and a thinner core
 * box. addCollisionBoxesToList sets each box in turn through setBounds, adds it with the parent
 * method, and then restores the full cube. setBlockBoundsBasedOnState is a no-op, so outside
 * collision the bounds stay at that full cube.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

public class ClientBlockPistonExtension extends ClientBlock {
	/**
	 * Null when the low three metadata bits are 6 or 7.
	 */
	EnumFacing facing;

	public ClientBlockPistonExtension(final ClientWorld world, final int blockX, final int blockY, final int blockZ,
			final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		this.facing = getFacing(metadata);
	}

	@Override
	public void setBounds() {
		this.setBounds(0, 0, 0, 1, 1, 1);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * Add all collision boxes of this Block to the list that intersect with the passed
	 * mask.
	 */
	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, BoundingBox mask, List<BoundingBox> list) {
		// The head is added first and the core second. Each parent call reads the bounds set just
		// before it. If facing is null, neither apply method changes the bounds, so both calls add
		// the current bounds.
		applyHeadBounds();
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		applyCoreBounds();
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		// Restoring the full cube leaves the bounds in the state that setBounds() and the no-op
		// setBlockBoundsBasedOnState expect.
		this.setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	}

	/**
	 * Sets the bounds of the core box that sits behind the head. Example for UP: x and z run 0.375
	 * to 0.625 and y runs 0.0 to 0.75, ending where the UP head slab begins.
	 */
	private void applyCoreBounds() {
		if (this.facing == null) {
			return;
		}
		switch (this.facing) {
		case DOWN:
			this.setBounds(0.375D, 0.25D, 0.375D, 0.625D, 1.0D, 0.625D);
			break;
		case UP:
			this.setBounds(0.375D, 0.0D, 0.375D, 0.625D, 0.75D, 0.625D);
			break;
		case NORTH:
			this.setBounds(0.25D, 0.375D, 0.25D, 0.75D, 0.625D, 1.0D);
			break;
		case SOUTH:
			this.setBounds(0.25D, 0.375D, 0.0D, 0.75D, 0.625D, 0.75D);
			break;
		case WEST:
			this.setBounds(0.375D, 0.25D, 0.25D, 0.625D, 0.75D, 1.0D);
			break;
		case EAST:
			this.setBounds(0.0D, 0.375D, 0.25D, 0.75D, 0.625D, 0.75D);
		}
	}

	/**
	 * Sets the bounds to a slab a quarter block thick against the face the extension points
	 * toward. For example, EAST gives x 0.75 to 1.0 across the full y and z range. A null facing
	 * leaves the bounds unchanged.
	 */
	public void applyHeadBounds() {
		if (this.facing != null) {
			switch (this.facing) {
			case DOWN:
				this.setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.25D, 1.0D);
				break;
			case UP:
				this.setBounds(0.0D, 0.75D, 0.0D, 1.0D, 1.0D, 1.0D);
				break;
			case NORTH:
				this.setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.25D);
				break;
			case SOUTH:
				this.setBounds(0.0D, 0.0D, 0.75D, 1.0D, 1.0D, 1.0D);
				break;
			case WEST:
				this.setBounds(0.0D, 0.0D, 0.0D, 0.25D, 1.0D, 1.0D);
				break;
			case EAST:
				this.setBounds(0.75D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
			}
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	public static EnumFacing getFacing(int meta) {
		// Same decoding as ClientBlockPistonBase.getFacing: the low three bits, with 6 and 7
		// mapping to null.
		int frontIndex = meta & 7;
		return frontIndex > 5 ? null : EnumFacing.getFront(frontIndex);
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int x, int y, int z) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}


	public EnumFacing getFacing() {
		return this.facing;
	}
}
