/*
 * A crop block that passes all its constructor arguments to ClientBlockCrops and adds no behaviour
 * of its own.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockPotato extends ClientBlockCrops {
	public ClientBlockPotato(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
}
