/*
 * Mirrors a boat that does nothing on server ticks, never triggers walking, and passes a fixed 1.5
 * by 0.6 to setSize.
 */
package gg.norralix.botapi.entity.object;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientBoat extends ClientEntity {

	public ClientBoat(ClientWorld world, UUID uuid) {
		super(world, uuid);
	}

	@Override
	public void serverTick() {
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	public void setSize() {
		this.setSize(1.5F, 0.6F);
	}

}
