package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockPressurePlateWeighted extends ClientBlockBasePressurePlate {
	boolean powered;

	public ClientBlockPressurePlateWeighted(ClientWorld world, int blockX, int blockY, int blockZ, int id,
			int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Power comes from metadata equal to 1 only and is reported as full strength 15; every
		// other metadata gives 0.
		this.powered = metadata == 1;
	}

	@Override
	protected int getRedstoneStrength(ClientBlock block) {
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
