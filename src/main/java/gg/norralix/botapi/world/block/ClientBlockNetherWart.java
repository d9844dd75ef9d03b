/*
 * Gives a bush-type block a low box that covers the whole block footprint but rises only a quarter
 * of a block.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockNetherWart extends ClientBlockBush {
	public ClientBlockNetherWart(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		float halfSize = 0.5F;
		// With halfSize 0.5, x and z run from 0.5 - 0.5 = 0.0 to 0.5 + 0.5 = 1.0, and y runs from
		// 0.0 to 0.25.
		this.setBounds(0.5F - halfSize, 0.0D, 0.5F - halfSize, 0.5F + halfSize, 0.25D, 0.5F + halfSize);
	}
}
