/*
 * Searches a grid of Node cells for a route from start to end with A*. It returns the route as an
 * iterator, or an empty iterator when none is found within the loop budget. Cells wait in a
 * priority queue ordered by f = g + h and move to a closed set once expanded. Neighbours come from
 * Node.WALKABLE_NEIGHBORS and are filtered by the world provider. Each reached node stores its
 * parent, and reconstructPath walks those links back from the goal.
 */
package gg.norralix.botapi.pathfinding.algorthm;

import gg.norralix.botapi.collection.GlueList;
import gg.norralix.botapi.pathfinding.AsyncPathfinder;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.pathfinding.world.IWorldProvider;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.PriorityQueue;

public class AStarPathfinder extends AsyncPathfinder<Iterator<Node>> {
	public AStarPathfinder(final Node start, final Node end, final IWorldProvider world) {
		super(start, end, world);
	}

	@Override
	public Iterator<Node> findPath(final int maxLoops) {
		// Orders by lowest f; on a tie the cell with the smaller h, nearer the goal by estimate,
		// is polled first.
		final PriorityQueue<Node> openSet = new PriorityQueue<>((cell1, cell2) -> {
			if (cell1.f == cell2.f)
				return Double.compare(cell1.h, cell2.h);
			return Double.compare(cell1.f, cell2.f);
		});
		final ObjectOpenHashSet<Node> closedSet = new ObjectOpenHashSet<>();

		start.g = 0;
		start.h = start.distance(end);
		start.f = start.g + start.h;

		openSet.add(start);

		// Each poll counts as one loop, so maxLoops caps the number of expanded cells; an emptied
		// queue or a spent budget falls through to the empty iterator.
		for (int loops = 0; !openSet.isEmpty() && loops < maxLoops; loops++) {
			final Node current = openSet.poll();

			if (current.equals(this.end))
				return reconstructPath(current).iterator();

			closedSet.add(current);

			for (final byte[] neighbor : Node.WALKABLE_NEIGHBORS) {
				if (isCancelled())
					break;
				final int x = current.getX() + neighbor[0];
				final int y = current.getY() + neighbor[1];
				final int z = current.getZ() + neighbor[2];

				// Reuses the queued instance for these coordinates so its g and parent can be
				// improved; otherwise a fresh node is checked.
				final Node adjacentCell = getOrDefault(openSet, x, y, z, new Node(x, y, z));
				if (!this.worldProvider.isValid(adjacentCell) || closedSet.contains(adjacentCell))
					continue;

				final double tentativeG = current.g + current.distance(adjacentCell);

				final boolean isInOpenSet = openSet.contains(adjacentCell);
				if (!isInOpenSet || tentativeG < adjacentCell.g) {
					adjacentCell.setParent(current);
					adjacentCell.g = tentativeG;
					adjacentCell.h = adjacentCell.distance(this.end);
					adjacentCell.f = adjacentCell.g + adjacentCell.h;

					// Removing and re-adding makes the queue re-sort the node after its f changed.
					if (isInOpenSet)
						openSet.remove(adjacentCell);
					openSet.add(adjacentCell);
				}
			}
		}

		return emptyIterator();
	}

	public static Iterator<Node> emptyIterator() {
		return new Iterator<Node>() {
			@Override
			public boolean hasNext() {
				return false;
			}

			@Override
			public Node next() {
				throw new NoSuchElementException("No elements in the iterator");
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException("Remove operation is not supported");
			}
		};
	}

	/**
	 * Scans the whole queue, so each neighbour lookup costs time proportional to the open set
	 * size.
	 */
	private Node getOrDefault(final PriorityQueue<Node> openSet, final int x, final int y, final int z,
			final Node defaultValue) {
		for (final Node node : openSet)
			if (node.getX() == x && node.getY() == y && node.getZ() == z)
				return node;
		return defaultValue;
	}

	/**
	 * Follows parent links from the goal to the node with no parent, inserting at the front so the
	 * list runs from start to goal.
	 */
	private GlueList<Node> reconstructPath(Node current) {
		final GlueList<Node> path = new GlueList<>();

		while (current != null) {
			path.add(0, current);
			current = current.getParent();
		}

		return path;
	}
}
