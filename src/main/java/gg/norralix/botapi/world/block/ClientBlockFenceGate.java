/*
 * Models a fence gate whose facing, open and powered flags are read once from the block metadata
 * in the constructor. An open gate returns no collision box and reports itself passable, so
 * entities move through it. A closed gate collides as a board 0.25 thick and 1.5 blocks tall,
 * centred in the block along the facing's axis. The bounds set by setBlockBoundsBasedOnState
 * follow the same axis but are only 1.0 tall.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

import java.util.Optional;

import org.eclipse.jdt.annotation.Nullable;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockFenceGate extends ClientBlock {
	EnumFacing direction;
	boolean open, powered;

	public ClientBlockFenceGate(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		this.direction = EnumFacing.getHorizontal(metadata);
		// Bit 4 of the metadata marks the gate open and bit 8 marks it powered, so metadata 12
		// gives open and powered while 3 gives neither.
		this.open = (metadata & 0x4) != 0;
		this.powered = (metadata & 0x8) != 0;
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.5D, 1.0D);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {
	}

	@Override
	public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		return open;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock state) {
		if (open)
			return null;

		EnumFacing.Axis axis = direction.getAxis();
		// For a Z-axis gate at block (2, 64, 5) the box runs x 2 to 3, y 64 to 65.5 and z 5.375 to
		// 5.625; any other axis swaps the roles of X and Z.
		return axis == EnumFacing.Axis.Z
				? new BoundingBox(blockX, blockY, blockZ + 0.375f, blockX + 1, blockY + 1.5f, blockZ + 0.625f)
				: new BoundingBox(blockX + 0.375f, blockY, blockZ, blockX + 0.625f, blockY + 1.5f, blockZ + 1);
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// When the facing yields no axis the bounds are left unchanged.
		Optional.ofNullable(direction.getAxis()).ifPresent(axis -> {
			if (axis == EnumFacing.Axis.Z) {
				setBounds(0.0D, 0.0D, 0.375D, 1.0D, 1.0D, 0.625D);
			} else {
				setBounds(0.375D, 0.0D, 0.0D, 0.625D, 1.0D, 1.0D);
			}
		});
	}

	@Override
	public boolean isCollidable() {
		return true;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {

	}

	public EnumFacing getDirection() {
		return direction;
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isPowered() {
		return powered;
	}
}
