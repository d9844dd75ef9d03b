/*
 * Event carrying only a fake player; it adds nothing to FakePlayerEvent.
 */
package gg.norralix.botapi.event;

import gg.norralix.botapi.entity.player.self.FakePlayer;

public class FakePlayerAttackEvent extends FakePlayerEvent {

	public FakePlayerAttackEvent(FakePlayer fakePlayer) {
		super(fakePlayer);
	}

}
