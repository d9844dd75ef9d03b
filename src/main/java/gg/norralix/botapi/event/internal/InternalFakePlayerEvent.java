/*
 * Base for internal events: holds the fake player the event concerns, set once at construction and
 * read through a getter.
 */
package gg.norralix.botapi.event.internal;

import gg.norralix.botapi.entity.player.self.FakePlayer;

public class InternalFakePlayerEvent {
	final FakePlayer fakePlayer;

	public InternalFakePlayerEvent(final FakePlayer fakePlayer) {
		this.fakePlayer = fakePlayer;
	}

	public FakePlayer getFakePlayer() {
		return fakePlayer;
	}
}
