/*
 * Mirrors an experience orb with empty server ticks, no walking triggers, and a fixed 0.25 by 0.25
 * passed to setSize.
 */
package gg.norralix.botapi.entity.object;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientXPOrb extends ClientEntity {

	public ClientXPOrb(ClientWorld world, UUID uuid) {
		super(world, uuid);
	}

	@Override
	public void serverTick() {
	}

	@Override
	public void setSize() {
		this.setSize(0.25F, 0.25F);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

}
