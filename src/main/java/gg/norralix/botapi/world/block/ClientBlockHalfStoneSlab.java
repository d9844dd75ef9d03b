package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockHalfStoneSlab extends ClientBlockStoneSlab {

	public ClientBlockHalfStoneSlab(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
	
	/**
	 * A half slab is never double, whatever its metadata holds.
	 */
	@Override
	public boolean isDouble() {
		return false;
	}
	
	/**
	 * Only the five-argument collision callback is overridden here, and it does nothing.
	 */
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {
		
	}
}
