package gg.norralix.botapi.pathfinding;

import gg.norralix.botapi.math.position.BlockPos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.annotation.Nullable;

/**
 * A block cell of a path. Equality and hash come from the block coordinates only, so the search
 * costs and the parent link do not affect them.
 */
public class Node extends BlockPos {

	/**
	 * Offsets {x, y, z} to the cells a walker can move to in one step: the eight horizontal
	 * neighbours on the same level, one up and one down, plus the cell straight below.
	 */
	public static final List<byte[]> WALKABLE_NEIGHBORS;

	static {
		final List<byte[]> neighbors = new ArrayList<>();
		for (byte y = -1; y <= 1; y++)
			for (byte x = -1; x <= 1; x++)
				for (byte z = -1; z <= 1; z++)
					if (x != 0 || z != 0)
						neighbors.add(new byte[] { x, y, z });
		neighbors.add(new byte[] { 0, -1, 0 });
		WALKABLE_NEIGHBORS = Collections.unmodifiableList(neighbors);
	}

	/**
	 * A* costs: g from the start, h the estimate to the end, f their sum.
	 */
	public double f, g, h;

	private @Nullable Node parent;

	/**
	 * Each coordinate is floored to the block containing it.
	 */
	public Node(final double x, final double y, final double z) {
		super(x, y, z);
	}

	public @Nullable Node getParent() {
		return parent;
	}

	public void setParent(final @Nullable Node parent) {
		this.parent = parent;
	}

	public double distance(final Node other) {
		return Math.sqrt(distanceSq(other));
	}

	public int distanceSq(final Node other) {
		final int dX = getX() - other.getX();
		final int dY = getY() - other.getY();
		final int dZ = getZ() - other.getZ();
		return dX * dX + dY * dY + dZ * dZ;
	}
}
