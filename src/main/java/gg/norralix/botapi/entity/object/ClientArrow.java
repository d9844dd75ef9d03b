/*
 * Mirrors a fired arrow that gets no UUID from outside: the constructor generates one and keeps
 * the shooter's numeric id, which isOwner compares with a FakePlayer's entity id.
 */
package gg.norralix.botapi.entity.object;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.world.ClientWorld;

public class ClientArrow extends ClientEntity {
	int shooterId;

	public ClientArrow(ClientWorld world, int shooterId) {
		super(world, ClientEntity.generateFastUUID());
		this.shooterId = shooterId;
	}

	public boolean isOwner(FakePlayer fakePlayer) {
		return fakePlayer.getEntityId() == this.shooterId;
	}

	@Override
	public void serverTick() {
	}

	@Override
	public void setSize() {
		this.setSize(0.5F, 0.5F);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	public int getShooterId() {
		return this.shooterId;
	}
}
