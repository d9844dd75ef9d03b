package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

/**
 * Each half of a two-block plant fills its whole cell, and like every bush it has no collision box.
 */
public class ClientBlockDoublePlant extends ClientBlockBush {
	public ClientBlockDoublePlant(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	}
}
