package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

/**
 * A dropper reads its facing and triggered flag like a dispenser and is the same full cube.
 */
public class ClientBlockDropper extends ClientBlockDispenser {
	public ClientBlockDropper(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
}
