/*
 * Models a thrown potion that keeps its constructor data and the id of whoever threw it, and
 * scores how strongly it splashes a living entity by distance.
 */
package gg.norralix.botapi.entity.object.throwable;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.NonNull;

public class ClientPotion extends ClientThrowable {

	final int durability;
	/**
	 * Stays 0 until setShooterId is called, so until then isOwner matches only an entity whose id
	 * is 0.
	 */
	int shooterId;

	public ClientPotion(ClientWorld world, int data) {
		super(world, generateFastUUID());
		this.durability = data;
		setSize(0.25F, 0.25F);
	}

	public boolean isOwner(final @NonNull FakePlayer fakePlayer) {
		return fakePlayer.getEntityId() == this.shooterId;
	}

	/**
	 * Compares squared distance against 16 to skip a root outside the radius. At squared distance
	 * 1 the intensity is 0.75 and the result 1.5; at 9 it is 0.25, giving 0.5, which Math.max
	 * raises to 1. Any hit inside the radius therefore scores between 1 and 2.
	 */
	@SuppressWarnings("null")
	public double splashes(final @NonNull ClientEntityLiving entity) {
		double distance = distance3DToSq(entity);

		// Splash radius is 4 blocks (16 squared)
		if (distance < 16) {
			double intensity = 1.0D - Math.sqrt(distance) / 4.0D;

			return Math.max(1.0D, intensity * 2D);
		}

		return 0;
	}

	@Override
	public void serverTick() {
	}

	public int getDurability() {
		return durability;
	}

	public int getShooterId() {
		return shooterId;
	}

	public void setShooterId(int shooterId) {
		this.shooterId = shooterId;
	}
}
