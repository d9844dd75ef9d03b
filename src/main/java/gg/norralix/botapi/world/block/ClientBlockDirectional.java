/*
 * Base for blocks with a facing. The constructor leaves facing unset, so getFacing returns null
 * until a subclass assigns it.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public abstract class ClientBlockDirectional extends ClientBlock {

	EnumFacing facing;

	public ClientBlockDirectional(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	public EnumFacing getFacing() {
		return facing;
	}

}
