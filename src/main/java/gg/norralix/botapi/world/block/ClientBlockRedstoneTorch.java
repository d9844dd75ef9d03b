/*
 * A torch block that only forwards its constructor arguments to ClientBlockTorch and inherits all
 * of its behaviour unchanged.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockRedstoneTorch extends ClientBlockTorch {
	public ClientBlockRedstoneTorch(ClientWorld world, int blockX, int blockY, int blockZ,
			int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
}
