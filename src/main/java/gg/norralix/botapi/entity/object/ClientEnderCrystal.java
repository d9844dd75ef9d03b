/*
 * Mirrors an ender crystal with empty server ticks and no walking triggers; setSize passes a fixed
 * 2.0 by 2.0.
 */
package gg.norralix.botapi.entity.object;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientEnderCrystal extends ClientEntity {

	public ClientEnderCrystal(ClientWorld worldObj, UUID uuid) {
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
		this.setSize(2.0F, 2.0F);
	}

}
