package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.attributes.Transparent;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockGlass extends ClientBlockCube implements Transparent {

	/**
	 * Glass keeps cube collision but is Transparent and does not count as a full cube.
	 */
	public ClientBlockGlass(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}
	
	/**
	 * Entity contact with glass has no effect; both callbacks are empty.
	 */
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
		
	}
	
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {
		
	}

}
