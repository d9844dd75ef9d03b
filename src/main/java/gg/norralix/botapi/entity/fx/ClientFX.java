/*
 * Mirrors an effect entity that does nothing on server ticks, never triggers walking, and passes a
 * fixed 0.2 by 0.2 to setSize.
 */
package gg.norralix.botapi.entity.fx;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientFX extends ClientEntity {

	public ClientFX(ClientWorld world, UUID uuid) {
		super(world, uuid);
	}

	@Override
	public void serverTick() {
	}

	@Override
	public void setSize() {
		this.setSize(0.2F, 0.2F);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

}
