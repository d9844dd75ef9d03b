/*
 * Models a pressure plate whose powered state is fixed from metadata at construction. That state
 * is reported as redstone strength 15 or 0 and is also exposed through isPowered.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockPressurePlate extends ClientBlockBasePressurePlate {
	boolean powered;

	public ClientBlockPressurePlate(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Only metadata exactly 1 counts as powered. Any other value, including 2 or above, is
		// unpowered.
		this.powered = metadata == 1;
	}

	@Override
	protected int getRedstoneStrength(ClientBlock block) {
		// The plate has only two levels: 15 when powered and 0 otherwise.
		return this.powered ? 15 : 0;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}

	public boolean isPowered() {
		return this.powered;
	}
}
