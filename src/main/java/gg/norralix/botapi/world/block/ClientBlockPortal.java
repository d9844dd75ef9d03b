/*
 * Models a portal block oriented along the X or Z axis, as decoded from metadata. setBounds and
 * setBlockBoundsBasedOnState compute the same box: full height, full length along the axis, and
 * 0.25 thick across it. getCollisionBoundingBox always returns null, so no collision box is
 * offered for this block.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockPortal extends ClientBlock {
	/**
	 * This initial value is replaced in the constructor.
	 */
	EnumFacing.Axis axis = EnumFacing.Axis.X;

	public ClientBlockPortal(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		// Only a low-two-bit value of 2 selects Z. Metadata values such as 0, 1, 3 or 6 & 3 = 2
		// compare as 0, 1, 3 and 2, so only the last one gives Z.
		this.axis = (metadata & 3) == 2 ? EnumFacing.Axis.Z : EnumFacing.Axis.X;
	}

	@Override
	public void setBounds() {
		EnumFacing.Axis currentAxis = this.axis;

		float f = 0.125F;
		float f1 = 0.125F;

		if (currentAxis == EnumFacing.Axis.X) {
			f = 0.5F;
		}

		if (currentAxis == EnumFacing.Axis.Z) {
			f1 = 0.5F;
		}

		// Example for axis X: f = 0.5 and f1 = 0.125, so x spans 0.0 to 1.0 and z spans 0.375 to
		// 0.625.
		this.setBounds(0.5F - f, 0.0D, 0.5F - f1, 0.5F + f, 1.0D, 0.5F + f1);
	}

	/**
	 * Get a collision bounding box of this Block
	 */
	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block) {
		return null;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// This repeats the setBounds computation. The box depends only on the axis, never on the
		// neighbours at the given coordinates.
		EnumFacing.Axis currentAxis = this.axis;

		float f = 0.125F;
		float f1 = 0.125F;

		if (currentAxis == EnumFacing.Axis.X) {
			f = 0.5F;
		}

		if (currentAxis == EnumFacing.Axis.Z) {
			f1 = 0.5F;
		}

		this.setBounds(0.5F - f, 0.0D, 0.5F - f1, 0.5F + f, 1.0D, 0.5F + f1);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}

	public EnumFacing.Axis getAxis() {
		return this.axis;
	}
}
