/*
 * A full cube block that reads a triggered flag from its metadata. Entity collisions do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockCmdBlock extends ClientBlockCube {

	boolean triggered;

	public ClientBlockCmdBlock(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		// Only bit 0 counts, so metadata 1 or 3 gives true, and 0 or 2 gives false.
		this.triggered = (metadata & 0x1) > 0;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	public boolean isTriggered() {
		return triggered;
	}

}
