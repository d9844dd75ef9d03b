/*
 * Models a bat as a living entity with a 0.5 by 0.9 box, no server tick, no walking triggers and
 * nothing done when it finishes consuming.
 */
package gg.norralix.botapi.entity.passive;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientBat extends ClientEntityLiving {

	public ClientBat(ClientWorld worldObj, UUID uuid) {
		super(worldObj, uuid);
	}

	/**
	 * Half the height, so 0.45 with the 0.9 box that setSize gives.
	 */
	@Override
	public float getEyeHeight() {
		return height / 2.0F;
	}

	@Override
	public void serverTick() {
	}

	@Override
	public void finishedConsuming() {
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	public void setSize() {
		setSize(0.5F, 0.9F);
	}
}
