/*
 * A flower block whose type is fixed in code rather than read from metadata.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockRedFlower extends ClientBlockFlower {

	public ClientBlockRedFlower(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
	
	/**
	 * Returns RED for every instance, whatever metadata the constructor received.
	 */
	@Override
	public EnumFlowerColor getBlockType() {
		return EnumFlowerColor.RED;
	}
}
