/*
 * Still liquid that takes all its shape and collision behaviour unchanged from the liquid base
 * class.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockStaticLiquid extends ClientBlockLiquid {

	public ClientBlockStaticLiquid(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
}
