/*
 * Mirrors a dropped item; its constructor takes no UUID and generates one, and setSize passes a
 * fixed 0.25 by 0.25.
 */
package gg.norralix.botapi.entity.object;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientItem extends ClientEntity {

	public ClientItem(ClientWorld worldObj) {
		super(worldObj, ClientEntity.generateFastUUID());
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
