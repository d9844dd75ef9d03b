package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockDeadBush extends ClientBlockBush {
	public ClientBlockDeadBush(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	/**
	 * Wider and taller than a bush: 0.1 to 0.9 on x and z, 0.8 high.
	 */
	@Override
	public void setBounds() {
		float radius = 0.4F;
		setBounds(0.5F - radius, 0.0D, 0.5F - radius, 0.5F + radius, 0.8D, 0.5F + radius);
	}
}
