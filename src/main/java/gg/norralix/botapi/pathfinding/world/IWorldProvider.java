/*
 * Supplies a pathfinder with a cell test, with and without a reference cell the bot last stood on,
 * plus the bot player and its world.
 */
package gg.norralix.botapi.pathfinding.world;

import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.NonNull;

public interface IWorldProvider {

	public boolean isValid(@NonNull final Node cell);

	public boolean isValid(@NonNull Node lastStandOn, @NonNull Node cell);
	
	FakePlayer getFakePlayer();

	ClientWorld getWorld();
}
