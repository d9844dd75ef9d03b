/*
 * Event pairing a fake player with a held-item slot number; the constructor overwrites the zero
 * default and does no range check.
 */
package gg.norralix.botapi.event;

import gg.norralix.botapi.entity.player.self.FakePlayer;

public class HeldItemSlotChangeEvent extends FakePlayerEvent {
    int newSlot = 0;

    public HeldItemSlotChangeEvent(FakePlayer fakePlayer, int newSlot) {
        super(fakePlayer);
        this.newSlot = newSlot;
    }

    public int getNewSlot() {
        return newSlot;
    }
}
