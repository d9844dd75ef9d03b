/*
 * Gives a hopper a bowl-shaped collision made of five boxes and keeps its facing as read from the
 * metadata. addCollisionBoxesToList repeatedly resets this block's own bounds and passes each
 * shape to the inherited method, so the bounds change as a side effect and must end on the full
 * cube.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockHopper extends ClientBlockCube {
	EnumFacing facing;

	public ClientBlockHopper(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Only the low three bits choose the facing, so metadata 10 gives getFront(2) and bit 8 is
		// dropped.
		this.facing = EnumFacing.getFront(metadata & 7);

	}

	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			BoundingBox mask, List<BoundingBox> list) {
		// The base comes first: a slab covering the whole block floor, 0.625 tall.
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.625D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		float thickness = 0.125f;
		// Four walls follow, each 0.125 thick and full height, one along each side of the block,
		// leaving an open centre above the base.
		setBounds(0.0D, 0.0D, 0.0D, thickness, 1.0D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, thickness);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		setBounds(1.0f - thickness, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		setBounds(0.0D, 0.0D, 1.0f - thickness, 1.0D, 1.0D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		// Restores the full cube so code that reads the bounds later does not see the last wall's
		// shape.
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {

	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {
		
	}
	
	public EnumFacing getFacing() {
		return facing;
	}
}
