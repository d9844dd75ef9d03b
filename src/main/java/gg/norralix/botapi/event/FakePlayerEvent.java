/*
 * Base event that holds the fake player it concerns; the reference is final, so it is set once in
 * the constructor and never replaced.
 */
package gg.norralix.botapi.event;

import gg.norralix.botapi.entity.player.self.FakePlayer;

public class FakePlayerEvent {
	final FakePlayer fakePlayer;

	public FakePlayerEvent(final FakePlayer fakePlayer) {
		this.fakePlayer = fakePlayer;
	}
	
	public FakePlayer getFakePlayer() {
		return fakePlayer;
	}
}
