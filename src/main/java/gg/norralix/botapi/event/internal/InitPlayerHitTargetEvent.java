/*
 * Internal event carrying only the fake player, with no extra data.
 */
package gg.norralix.botapi.event.internal;

import gg.norralix.botapi.entity.player.self.FakePlayer;

public class InitPlayerHitTargetEvent extends InternalFakePlayerEvent {

	public InitPlayerHitTargetEvent(final FakePlayer fakePlayer) {
		super(fakePlayer);
	}
}
