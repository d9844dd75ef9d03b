/*
 * A bush block that only forwards its constructor arguments to ClientBlockBush and inherits the
 * rest.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockSapling extends ClientBlockBush {
	public ClientBlockSapling(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
}
