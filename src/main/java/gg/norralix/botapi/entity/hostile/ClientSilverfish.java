/*
 * Mirrors a silverfish with no server-tick or consuming behaviour and no walking triggers; setSize
 * passes 0.4 by 0.3.
 */
package gg.norralix.botapi.entity.hostile;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientSilverfish extends ClientEntityLiving {

	public ClientSilverfish(ClientWorld worldObj, UUID uuid) {
		super(worldObj, uuid);
	}

	@Override
	public float getEyeHeight() {
		// A fixed 0.1 rather than a share of height, so canHit's ray starts just above the feet.
		return 0.1F;
	}

	@Override
	public void finishedConsuming() {
	}

	@Override
	public void serverTick() {
	}

	@Override
	public void setSize() {
		this.setSize(0.4F, 0.3F);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

}
