/*
 * Internal event carrying the fake player and the slot number its held item changed to.
 */
package gg.norralix.botapi.event.internal;

import gg.norralix.botapi.entity.player.self.FakePlayer;

public class HeldItemSlotChangeEvent extends InternalFakePlayerEvent {

	int newSlot = 0;

	public HeldItemSlotChangeEvent(final FakePlayer fakePlayer, final int newSlot) {
		super(fakePlayer);
		this.newSlot = newSlot;
	}

	public int getNewSlot() {
		return newSlot;
	}
}
