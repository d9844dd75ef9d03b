package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockHay extends ClientBlockCube {

	EnumFacing.Axis axis = EnumFacing.Axis.Y;

	public ClientBlockHay(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Bits 4 and 8 select the axis: 4 gives X and 8 gives Z. For example, metadata 5 gives X.
		// A result of 0 or 12 keeps the upright Y axis.
		int orientation = (metadata & 12);
		if (orientation == 4) {
			this.axis = EnumFacing.Axis.X;
		} else if (orientation == 8) {
			this.axis = EnumFacing.Axis.Z;
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {

	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {
		
	}

	/**
	 * Returns Y when neither orientation value matched.
	 */
	public EnumFacing.Axis getAxis() {
		return axis;
	}
}
