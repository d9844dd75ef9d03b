/*
 * Mirrors an endermite: server ticks and finishedConsuming do nothing, canTriggerWalking is false,
 * and setSize passes 0.4 by 0.3.
 */
package gg.norralix.botapi.entity.hostile;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientEndermite extends ClientEntityLiving {

	public ClientEndermite(ClientWorld worldObj, UUID uuid) {
		super(worldObj, uuid);
	}

	/**
	 * The eye height is a constant, so getPositionEyes in the living base puts the eyes 0.1 above
	 * posY whatever size is set.
	 */
	@Override
	public float getEyeHeight() {
		return 0.1F;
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
		this.setSize(0.4F, 0.3F);

	}

}
