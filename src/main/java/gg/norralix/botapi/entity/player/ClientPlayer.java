/*
 * Gives player entities their shared traits: a 0.6 by 1.8 box, being pushed by water, and walking
 * triggers turned on.
 */
package gg.norralix.botapi.entity.player;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public abstract class ClientPlayer extends ClientEntityLiving {

	public ClientPlayer(ClientWorld world, UUID uuid) {
		super(world, uuid);
	}

	/**
	 * Eyes sit at 85 percent of height, so 1.8 times 0.85 gives 1.53 for the default box.
	 */
	@Override
	public float getEyeHeight() {
		return height * 0.85F;
	}

	@Override
	public boolean isPushedByWater() {
		return true;
	}

	@Override
	public void setSize() {
		setSize(0.6F, 1.8F);
	}

	@Override
	protected boolean canTriggerWalking() {
		return true;
	}
}
