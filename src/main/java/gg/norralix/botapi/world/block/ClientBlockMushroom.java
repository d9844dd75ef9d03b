package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockMushroom extends ClientBlockBush {
	public ClientBlockMushroom(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	/**
	 * Same width as a bush, 0.3 to 0.7, but only 0.4 high (twice the radius).
	 */
	@Override
	public void setBounds() {
		float radius = 0.2F;
		setBounds(0.5F - radius, 0.0D, 0.5F - radius, 0.5F + radius, radius * 2.0F, 0.5F + radius);
	}
}
