/*
 * Base for thrown objects: a 0.25 by 0.25 box, no per-tick server work and no walking triggers,
 * which subclasses inherit unless they override them.
 */
package gg.norralix.botapi.entity.object.throwable;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientThrowable extends ClientEntity {

	public ClientThrowable(ClientWorld world, UUID uuid) {
		super(world, uuid);
	}

	@Override
	public void serverTick() {
	}

	@Override
	public void setSize() {
		setSize(0.25F, 0.25F);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}
}
