/*
 * World provider that accepts every cell without checking blocks, so a search run against it
 * treats all space as open; the world and player still come from the FakePlayer given at
 * construction.
 */
package gg.norralix.botapi.pathfinding.world;

import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.NonNull;

public class EmptyWorldProvider implements IWorldProvider {

	@Override
	public boolean isValid(@NonNull final Node cell) {
		return true;
	}

	@Override
	public boolean isValid(@NonNull Node lastStandOn, @NonNull Node cell) {
		return true;
	}

	@Override
	public ClientWorld getWorld() {
		return fakePlayer.getWorldObj();
	}

	public EmptyWorldProvider(final FakePlayer fakePlayer) {
		this.fakePlayer = fakePlayer;
	}

	final FakePlayer fakePlayer;

	@Override
	public FakePlayer getFakePlayer() {
		return fakePlayer;
	}
}
