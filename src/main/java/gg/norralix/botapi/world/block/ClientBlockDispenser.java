/*
 * Models a dispenser that stores its own facing and triggered flag, both read from the metadata,
 * rather than extending ClientBlockDirectional. It is a full cube, and entity collisions do
 * nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockDispenser extends ClientBlockCube {

	EnumFacing facing;
	boolean triggered;

	public ClientBlockDispenser(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		// The low three bits select the facing and bit 3 is the triggered flag. Metadata 13
		// (binary 1101) gives a facing index of 5 and triggered set to true.
		this.facing = EnumFacing.getFront(metadata & 7);
		this.triggered = (metadata & 8) > 0;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	public EnumFacing getFacing() {
		return facing;
	}

	public boolean isTriggered() {
		return triggered;
	}

}
