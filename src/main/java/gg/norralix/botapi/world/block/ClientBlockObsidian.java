/*
 * A full-cube block built entirely on ClientBlockCube. Both entity-collision overloads are
 * overridden with empty bodies, so a colliding entity has no effect in this class.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockObsidian extends ClientBlockCube {
	public ClientBlockObsidian(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}
}
