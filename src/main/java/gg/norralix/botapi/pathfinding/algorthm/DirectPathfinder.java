package gg.norralix.botapi.pathfinding.algorthm;

import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.pathfinding.Pathfinder;
import gg.norralix.botapi.pathfinding.world.IWorldProvider;
import gg.norralix.botapi.world.block.type.BlockType;

/**
 * Checks whether the player's bounding box can move in a straight line to the end block without
 * hitting blocks or stepping over a drop.
 */
public class DirectPathfinder extends Pathfinder<Boolean> {

	public DirectPathfinder(final Node start, final Node end, final IWorldProvider world) {
		super(start, end, world);
	}

	public DirectPathfinder(final Node end, final IWorldProvider world) {
		super(null, end, world);
	}

	@Override
	public Boolean findPath(final int maxLoops) {

		double x = this.worldProvider.getFakePlayer().getPosX();
		double y = this.worldProvider.getFakePlayer().getPosY();
		double z = this.worldProvider.getFakePlayer().getPosZ();
		
		// Target is the centre of the end block horizontally and its floor vertically.
		double x1 = end.getX() + 0.5;
		double y1 = end.getY();
		double z1 = end.getZ() + 0.5;
		
		// With no start node the fake player's current position is the origin; otherwise the start
		// block centre is.
		if(start != null) {
			x = start.getX() + 0.5;
			y = start.getY();
			z = start.getZ() + 0.5;
		}

		// The player's box, moved to the origin.
		final BoundingBox from = this.worldProvider.getFakePlayer().getBoundingBox().offset(
				x - this.worldProvider.getFakePlayer().getPosX(), y - this.worldProvider.getFakePlayer().getPosY(),
				z - this.worldProvider.getFakePlayer().getPosZ());
		BoundingBox bb;
		final double distance = distance(x, y, z, x1, y1, z1);
		final double step = 0.5;
		// Samples every 0.5 blocks; a zero distance skips the loop and returns true.
		for (double i = 0; i < distance; i += step) {
			// offset the bounds
			bb = from.offset((x1 - x) * i / distance, (y1 - y) * i / distance, (z1 - z) * i / distance);

			final double[][] corners = { { bb.minX, bb.minY, bb.minZ }, { bb.minX, bb.minY, bb.maxZ },
					{ bb.maxX, bb.minY, bb.minZ }, { bb.maxX, bb.minY, bb.maxZ }, { bb.minX, bb.maxY, bb.minZ },
					{ bb.minX, bb.maxY, bb.maxZ }, { bb.maxX, bb.maxY, bb.minZ }, { bb.maxX, bb.maxY, bb.maxZ } };

			boolean allAirBelow = true;
			// iterate over the 3 blocks below the bounds to prevent the player from
			// falling
			for (int o = 1; o <= 3; o++)
				if (this.worldProvider.getWorld().getTypeAt(bb.minX, bb.minY - o, bb.minZ) != BlockType.AIR
						.getId()) {
					allAirBelow = false;
					break;
				}
			if (allAirBelow)
				// if the player falls for another 3 blocks, this might not be a flat path
				return false;

			// All eight box corners must be air; any other block id fails the path.
			for (final double[] corner : corners)
				// if the bounds enclose a non air block, this is not a direct path
				if (this.worldProvider.getWorld().getTypeAt(corner[0], corner[1], corner[2]) != BlockType.AIR
						.getId())
					return false;
		}
		return true;
	}

	/**
	 * Returns the distance from (x1, y1, z1) to (x2, y2, z2)
	 * 
	 * @param x1 number 1's x
	 * @param y1 number 1's y
	 * @param z1 number 1's z
	 * @param x2 number 2's x
	 * @param y2 number 2's y
	 * @param z2 number 2's z
	 * @return distance
	 */
	public double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
		return MathHelper.sqrt_double(
				Math.pow(x1 - x2, 2) +
						Math.pow(y1 - y2, 2) +
						Math.pow(z1 - z2, 2));
	}
}
