/*
 * A diode block that adds nothing to ClientBlockRedstoneDiode, so it takes that class's flat
 * bounds and no-op collision handling.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockRedstoneComparitor extends ClientBlockRedstoneDiode {
	public ClientBlockRedstoneComparitor(ClientWorld world, int blockX, int blockY, int blockZ, int id,
			int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}
}
