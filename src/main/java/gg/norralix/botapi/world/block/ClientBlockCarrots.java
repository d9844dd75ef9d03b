/*
 * A crop block that adds nothing to ClientBlockCrops, so its age and bounds come from there.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockCarrots extends ClientBlockCrops {

	public ClientBlockCarrots(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

}
