/*
 * A full-cube block that differs from ClientBlockCube only in its slipperiness. Both
 * entity-collision callbacks are overridden with empty bodies.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockPackedIce extends ClientBlockCube {
	public ClientBlockPackedIce(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// This is assigned after the super call, so 0.98 replaces any slipperiness value the
		// parent constructor set.
		this.slipperiness = 0.98f;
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
