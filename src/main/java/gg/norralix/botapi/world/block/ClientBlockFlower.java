package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

/**
 * A flower has the bush shape and no collision box; subclasses only name their colour.
 */
public abstract class ClientBlockFlower extends ClientBlockBush {

	public ClientBlockFlower(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	public abstract EnumFlowerColor getBlockType();

	public enum EnumFlowerColor {
		YELLOW, RED
	}
}
