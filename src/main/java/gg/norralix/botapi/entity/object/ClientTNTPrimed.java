/*
 * Mirrors primed TNT that does nothing on server ticks, never triggers walking, and passes a fixed
 * 0.98 by 0.98 to setSize.
 */
package gg.norralix.botapi.entity.object;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientTNTPrimed extends ClientEntity {

	public ClientTNTPrimed(ClientWorld worldObj, UUID uuid) {
		super(worldObj, uuid);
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
		this.setSize(0.98F, 0.98F);
	}

}
