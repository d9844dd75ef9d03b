/*
 * Base for searches from a start node to an end node over a world provider. Subclasses implement
 * the iteration-limited findPath, and the no-argument form passes Integer.MAX_VALUE as the limit.
 */
package gg.norralix.botapi.pathfinding;

import gg.norralix.botapi.pathfinding.world.IWorldProvider;

public abstract class Pathfinder<R> {

	/**
	 * Volatile, so a cancel set from another thread is visible to a search running on an executor
	 * thread.
	 */
	volatile boolean cancelled = false;
	protected final Node start, end;
	protected final IWorldProvider worldProvider;

	public R findPath() {
		return findPath(Integer.MAX_VALUE);
	}

	public abstract R findPath(final int maxIterations);

	public Pathfinder(final Node start, final Node end, final IWorldProvider worldProvider) {
		this.start = start;
		this.end = end;
		this.worldProvider = worldProvider;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}

	public Node getStart() {
		return start;
	}

	public Node getEnd() {
		return end;
	}

	public IWorldProvider getWorldProvider() {
		return worldProvider;
	}

}
