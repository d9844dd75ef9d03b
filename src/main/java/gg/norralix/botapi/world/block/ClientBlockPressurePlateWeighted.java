/*
 * Models a weighted pressure plate whose redstone strength is the raw metadata value. The
 * constructor derives a separate powered flag from that same value.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockPressurePlateWeighted extends ClientBlockBasePressurePlate {
	boolean powered;

	public ClientBlockPressurePlateWeighted(ClientWorld world, int blockX, int blockY, int blockZ, int id,
			int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// The metadata is the power level, 0 to 15, and any level above 0 counts as powered.
		this.powered = metadata > 0;
	}

	@Override
	protected int getRedstoneStrength(ClientBlock block) {
		// The metadata is returned unchanged, so metadata 7 gives strength 7 while isPowered
		// reports true. This differs from ClientBlockPressurePlate, which maps its state to 15 or
		// 0.
		return this.getMetadata();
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
