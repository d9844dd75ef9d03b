/*
 * Runs the no-argument path search on the plugin's shared executor and returns a Future that
 * yields the path or the exception the search threw.
 */
package gg.norralix.botapi.pathfinding;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.pathfinding.world.IWorldProvider;

import java.util.concurrent.Future;

public abstract class AsyncPathfinder<T> extends Pathfinder<T> {

	public AsyncPathfinder(final Node start, final Node end, final IWorldProvider worldProvider) {
		super(start, end, worldProvider);
	}

	public Future<T> findPathAsync() {
		return BotAPIBase.getPlugin().getExecutor().submit(() -> findPath());
	}

}
