/*
 * Event carrying only a fake player, with no fields or behaviour beyond FakePlayerEvent.
 */
package gg.norralix.botapi.event;

import gg.norralix.botapi.entity.player.self.FakePlayer;

public class PlayerHitTargetEvent extends FakePlayerEvent {

	public PlayerHitTargetEvent(FakePlayer fakePlayer) {
		super(fakePlayer);
	}

}
