/*
 * Base for blocks that carry a dye colour decoded from their metadata. It keeps ClientBlock's
 * bounds and collision behaviour.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.color.EnumDyeColor;

public abstract class ClientBlockColored extends ClientBlock {

	EnumDyeColor color;

	public ClientBlockColored(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		this.color = EnumDyeColor.byMetadata(metadata);
	}

	public EnumDyeColor getColor() {
		return color;
	}

}
