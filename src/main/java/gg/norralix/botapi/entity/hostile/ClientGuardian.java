/*
 * Mirrors a guardian whose server ticks and finishedConsuming do nothing, which never triggers
 * walking, and which passes 0.85 by 0.85 to setSize.
 */
package gg.norralix.botapi.entity.hostile;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientGuardian extends ClientEntityLiving {

	public ClientGuardian(ClientWorld worldObj, UUID uuid) {
		super(worldObj, uuid);
	}

	@Override
	public float getEyeHeight() {
		// The eyes sit at half of the height field; if height holds the 0.85 passed in setSize,
		// that gives 0.425 above posY.
		return this.height * 0.5F;
	}

	@Override
	public void finishedConsuming() {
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
		this.setSize(0.85F, 0.85F);

	}

}
