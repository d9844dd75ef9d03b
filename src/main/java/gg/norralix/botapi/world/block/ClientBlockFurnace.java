package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockFurnace extends ClientBlockCube {
	EnumFacing facing;

	public ClientBlockFurnace(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Facing comes from the full metadata value. A result on the Y axis is replaced with
		// NORTH, so the facing is always horizontal.
		this.facing = EnumFacing.getFront(metadata);
		if (this.facing.getAxis() == EnumFacing.Axis.Y) {
			this.facing = EnumFacing.NORTH;
		}
	}

	/**
	 * Both collision callbacks do nothing for a furnace.
	 */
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
