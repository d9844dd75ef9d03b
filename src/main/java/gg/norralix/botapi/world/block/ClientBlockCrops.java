/*
 * Models a crop whose age is the raw metadata. Its default shape is a full-width slab a quarter of
 * a block high.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockCrops extends ClientBlockBush {

	int age;

	public ClientBlockCrops(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		this.age = metadata;
	}

	@Override
	public void setBounds() {
		float halfSize = 0.5F;
		// With halfSize at 0.5, x and z span the whole block from 0 to 1.
		setBounds(0.5F - halfSize, 0.0D, 0.5F - halfSize, 0.5F + halfSize, 0.25D, 0.5F + halfSize);
	}

}
