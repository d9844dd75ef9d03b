/*
 * Describes a stair block whose collision and hit shapes are built from smaller boxes rather than
 * one cube. Collision works by repeatedly narrowing the shared bounds and handing each shape to
 * the base class: a half-height slab first, then a step, then an extra piece when a stair turned
 * across this one sits in front. Ray tracing splits the cell into eight half-size octants, traces
 * the six the stair occupies, and picks one hit. The fields rayTracePass and hasRaytraced link
 * collisionRayTrace to setBlockBoundsBasedOnState, so the octant bounds depend on a trace having
 * run.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.math.position.EnumHalf;
import gg.norralix.botapi.math.position.MovingObjectPosition;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.ClientWorld;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockStairs extends ClientBlock {

	EnumFacing direction;
	EnumHalf half;
	EnumFacing facing;
	/**
	 * Octant number 0 to 7 for the current trace pass: bit 0 picks the x half, bit 1 the z half
	 * and bit 2 the y half.
	 */
	private int rayTracePass;
	/**
	 * Set once collisionRayTrace has run and never cleared; after that, setBlockBoundsBasedOnState
	 * gives octant bounds instead of the full cube.
	 */
	private boolean hasRaytraced;
	/**
	 * Two octant pass numbers to skip for each shape, each pair sorted ascending as binarySearch
	 * requires. Rows 0 to 3 are bottom stairs indexed by horizontal index, and rows 4 to 7 are top
	 * stairs. Bottom rows hold only passes 4 to 7, the upper octants, and top rows hold only
	 * passes 0 to 3.
	 */
	private static final int[][] EXCLUDED_PASSES_BY_FACING = new int[][] { { 4, 5 }, { 5, 7 }, { 6, 7 }, { 4, 6 }, { 0, 1 },
			{ 1, 3 }, { 2, 3 }, { 0, 2 } };

	public ClientBlockStairs(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		
		// Metadata bit 4 selects the top half, and the low two bits n give facing index 5 - n, so
		// values 0 to 3 map to indices 5, 4, 3 and 2.
		half = (metadata & 4) == 0 ? EnumHalf.BOTTOM : EnumHalf.TOP;
		facing = EnumFacing.getFront(5 - (metadata & 3));
	}

	/**
	 * Mirrors a height for upside-down stairs as 1 - value, so 0.25 becomes 0.75; otherwise value
	 * is returned unchanged.
	 */
	public float cornerY(float value, boolean upsideDown) {
		if (upsideDown) {
			value *= -1;
			value += 1;
		}

		return value;
	}

	/**
	 * Sets the slab part, the upper half for top stairs and the lower half otherwise; the world
	 * and position arguments are not read.
	 */
	public void setBaseCollisionBounds(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		if (half == EnumHalf.TOP) {
			setBounds(0.0, 0.5, 0.0, 1.0, 1.0, 1.0);
		} else {
			setBounds(0.0, 0.0, 0.0, 1.0, 0.5, 1.0);
		}
	}

	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state, BoundingBox mask, List<BoundingBox> list) {
		// Each super call adds whatever bounds are current, so the slab, step and extra pieces are
		// each set just before they are added.
		setBaseCollisionBounds(worldIn, blockX, blockY, blockZ);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		// Sets the step box as a side effect; a false result means the step was trimmed for a
		// neighbouring stair.
		boolean hasAdjacentStairs = this.hasAdjacentStairs(worldIn, blockX, blockY, blockZ);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		// The third add happens only when both checks return true, and only then has
		// hasOppositeAdjacentStairs set the extra box.
		if (hasAdjacentStairs && hasOppositeAdjacentStairs(worldIn, blockX, blockY, blockZ)) {
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		}
		// Restores full-cube bounds so later callers do not see the last piece's bounds.
		setBounds(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
	}
	
	/**
	 * Reads the stair at the position from the world rather than from this object, and uses north
	 * and bottom when that block is not a stair. The result stays true unless the neighbour in the
	 * facing direction is a stair of the same half turned across this one and the block beside it
	 * is not an identical stair. In that case the box is cut by half on one axis.
	 */
	public boolean hasAdjacentStairs(ClientWorld world, int x, int y, int z) {
		ClientBlock block = world.getBlockAt(x, y, z);
		EnumFacing facing = block instanceof ClientBlockStairs ? ((ClientBlockStairs)block).getFacing() : EnumFacing.NORTH;
		EnumHalf half = block instanceof ClientBlockStairs ? ((ClientBlockStairs)block).getHalf() : EnumHalf.BOTTOM;
		boolean isTopHalf = half == EnumHalf.TOP;
		// Example: a bottom-half north stair with no stair ahead keeps minX 0.5, y from 0 to 1 and
		// z from 0 to 1, giving the box (0.5, 0, 0) to (1, 1, 1).
		float minX = isTopHalf ? 0.0f : 0.5f;
		float maxX = 1.0f;
		float minZ = 0.0f;
		float maxZ = 1.0f;
		float minY = 0.0f;
		float maxY = (isTopHalf ? 0.5f : 1.0f);
		boolean hasAdjacentStairs = true;
	
		switch (facing) {
			case EAST:
				minZ = 0.5f;
				maxY = 1.0f;
				final ClientBlock adjacentBlock = world.getBlockAt(x + 1, y, z);
				if (adjacentBlock instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentBlock).getHalf()) {
					EnumFacing adjacentFacing = ((ClientBlockStairs)adjacentBlock).getFacing();
					// A neighbour facing north is compared against the block at z + 1, and one
					// facing south against z - 1; a mismatch lowers maxY or raises minY to 0.5.
					if (adjacentFacing == EnumFacing.NORTH && !isSameStair(world, x, y, z + 1, block)) {
						maxY = 0.5f;
						hasAdjacentStairs = false;
					} else if (adjacentFacing == EnumFacing.SOUTH && !isSameStair(world, x, y, z - 1, block)) {
						minY = 0.5f;
						hasAdjacentStairs = false;
					}
				}
				break;
			case WEST:
				maxX = 0.5f;
				maxY = 1.0f;
				final ClientBlock adjacentClientBlock = world.getBlockAt(x - 1, y, z);
				if (adjacentClientBlock instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentClientBlock).getHalf()) {
					EnumFacing adjacentFacing2 = ((ClientBlockStairs)adjacentClientBlock).getFacing();
					if (adjacentFacing2 == EnumFacing.NORTH && !isSameStair(world, x, y, z + 1, block)) {
						maxY = 0.5f;
						hasAdjacentStairs = false;
					} else if (adjacentFacing2 == EnumFacing.SOUTH && !isSameStair(world, x, y, z - 1, block)) {
						minY = 0.5f;
						hasAdjacentStairs = false;
					}
				}
				break;
			case SOUTH:
				minY = 0.5f;
				maxY = 1.0f;
				final ClientBlock adjacentClientBlock3 = world.getBlockAt(x, y, z + 1);
				if (adjacentClientBlock3 instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentClientBlock3).getHalf()) {
					EnumFacing adjacentFacing3 = ((ClientBlockStairs)adjacentClientBlock3).getFacing();
					if (adjacentFacing3 == EnumFacing.WEST && !isSameStair(world, x + 1, y, z, block)) {
						maxX = 0.5f;
						hasAdjacentStairs = false;
					} else if (adjacentFacing3 == EnumFacing.EAST && !isSameStair(world, x - 1, y, z, block)) {
						minZ = 0.5f;
						hasAdjacentStairs = false;
					}
				}
				break;
			case NORTH:
				final ClientBlock adjacentClientBlock4 = world.getBlockAt(x, y, z - 1);
				if (adjacentClientBlock4 instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentClientBlock4).getHalf()) {
					EnumFacing adjacentFacing4 = ((ClientBlockStairs)adjacentClientBlock4).getFacing();
					if (adjacentFacing4 == EnumFacing.WEST && !isSameStair(world, x + 1, y, z, block)) {
						maxX = 0.5f;
						hasAdjacentStairs = false;
					} else if (adjacentFacing4 == EnumFacing.EAST && !isSameStair(world, x - 1, y, z, block)) {
						minZ = 0.5f;
						hasAdjacentStairs = false;
					}
				}
				break;
			default:
				break;
		}
	
		setBounds(minX, minY, minZ, maxX, maxY, maxZ);
	
		return hasAdjacentStairs;
	}
	
	/**
	 * Looks for the same crosswise stair ahead as hasAdjacentStairs but compares against the block
	 * on the other side. On a match it sets a box in the upper half of the cell, for example (0.5,
	 * 0.5, 0.5) to (1, 1, 1) for a bottom east stair with a south-facing neighbour. With no match
	 * it returns false and leaves the current bounds alone.
	 */
	public boolean hasOppositeAdjacentStairs(ClientWorld world, int x, int y, int z) {
		ClientBlock block = world.getBlockAt(x, y, z);
		EnumFacing facing = block instanceof ClientBlockStairs ? ((ClientBlockStairs)block).getFacing() : EnumFacing.NORTH;
		EnumHalf half = block instanceof ClientBlockStairs ? ((ClientBlockStairs)block).getHalf() : EnumHalf.BOTTOM;
		boolean isTopHalf = half == EnumHalf.TOP;
		float minX = isTopHalf ? 0.00f : 0.5f;
		float maxX = 1.0f;
		float minZ = 0.0f;
		float maxZ = 0.5f;
		float minY = 0.5f;
		float maxY = 1.0f;
		
		boolean hasOppositeAdjacentStairs = false;
	
		switch (facing) {
			case EAST:
				ClientBlock adjacentBlock = world.getBlockAt(x + 1, y, z);
				if (adjacentBlock instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentBlock).getHalf()) {
					EnumFacing adjacentFacing = ((ClientBlockStairs)adjacentBlock).getFacing();
					if (adjacentFacing == EnumFacing.NORTH && !isSameStair(world, x, y, z - 1, block)) {
						minZ = 0.0f;
						maxZ = 0.5f;
						hasOppositeAdjacentStairs = true;
					} else if (adjacentFacing == EnumFacing.SOUTH && !isSameStair(world, x, y, z + 1, block)) {
						minZ = 0.5f;
						maxZ = 1.0f;
						hasOppositeAdjacentStairs = true;
					}
				}
				break;
			case WEST:
				ClientBlock adjacentClientBlock2 = world.getBlockAt(x - 1, y, z);
				if (adjacentClientBlock2 instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentClientBlock2).getHalf()) {
					minX = 0.5f;
					maxX = 1.0f;
					EnumFacing adjacentFacing2 = ((ClientBlockStairs)adjacentClientBlock2).getFacing();
					if (adjacentFacing2 == EnumFacing.NORTH && !isSameStair(world, x, y, z - 1, block)) {
						minZ = 0.0f;
						maxZ = 0.5f;
						hasOppositeAdjacentStairs = true;
					} else if (adjacentFacing2 == EnumFacing.SOUTH && !isSameStair(world, x, y, z + 1, block)) {
						minZ = 0.5f;
						maxZ = 1.0f;
						hasOppositeAdjacentStairs = true;
					}
				}
				break;
			case SOUTH:
				ClientBlock adjacentClientBlock3 = world.getBlockAt(x, y, z + 1);
				if (adjacentClientBlock3 instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentClientBlock3).getHalf()) {
					minZ = 0.0f;
					maxZ = 0.5f;
					EnumFacing adjacentFacing3 = ((ClientBlockStairs)adjacentClientBlock3).getFacing();
					if (adjacentFacing3 == EnumFacing.WEST && !isSameStair(world, x - 1, y, z, block)) {
						hasOppositeAdjacentStairs = true;
					} else if (adjacentFacing3 == EnumFacing.EAST && !isSameStair(world, x + 1, y, z, block)) {
						minX = 0.5f;
						maxX = 1.0f;
						hasOppositeAdjacentStairs = true;
					}
				}
				break;
			case NORTH:
				ClientBlock adjacentBlock4 = world.getBlockAt(x, y, z - 1);
				if (adjacentBlock4 instanceof ClientBlockStairs && half == ((ClientBlockStairs)adjacentBlock4).getHalf()) {
					EnumFacing adjacentFacing4 = ((ClientBlockStairs)adjacentBlock4).getFacing();
					if (adjacentFacing4 == EnumFacing.WEST && !isSameStair(world, x - 1, y, z, block)) {
						hasOppositeAdjacentStairs = true;
					} else if (adjacentFacing4 == EnumFacing.EAST && !isSameStair(world, x + 1, y, z, block)) {
						minX = 0.5f;
						maxX = 1.0f;
						hasOppositeAdjacentStairs = true;
					}
				}
				break;
			default:
				break;
		}
	
		if (hasOppositeAdjacentStairs) {
			setBounds(minX, minY, minZ, maxX, maxY, maxZ);
		}
		
		return hasOppositeAdjacentStairs;
	}

	/**
	 * True only when state is a stair and the block at the position is a stair with the same half
	 * and facing; any other block gives false. getBlockAt must not return null here, because
	 * Optional.of rejects null.
	 */
	public static boolean isSameStair(ClientWorld worldIn, int x, int y, int z, ClientBlock state) {
		if (state instanceof ClientBlockStairs) {
			ClientBlockStairs state2 = (ClientBlockStairs)state;
            return Optional.of(worldIn.getBlockAt(x, y, z))
					.filter(blockIn -> blockIn instanceof ClientBlockStairs)
					.map(block -> (ClientBlockStairs) block)
					.map(adjacentStairs -> adjacentStairs.getHalf() == state2.getHalf() && adjacentStairs.getFacing() == state2.getFacing())
					.orElse(false);
		}

		return false;
	}

	@Override
	public void setBounds() {
		// The default shape is the bottom slab, half a block high.
		setBounds(0.0, 0.0, 0.0, 1.0, 0.5, 1.0);
	}

	@Override
	public boolean isPassable(ClientWorld worldIn, int x, int y, int z) {
		// Stairs are never passable, whatever their half or neighbours.
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}
	
	@Override
	public boolean isCollidable() {
		return true;
	}
	
	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// After a trace, the bounds are the octant for rayTracePass; for example, pass 6 (binary
		// 110) gives x from 0 to 0.5, y from 0.5 to 1 and z from 0.5 to 1. Because the trace loop
		// ends on pass 7, later calls give the upper corner octant from (0.5, 0.5, 0.5) to (1, 1,
		// 1).
		if (hasRaytraced) {
			setBounds(
					(0.5F * (rayTracePass % 2)),
					(0.5F * (rayTracePass / 4 % 2)),
					(0.5F * (rayTracePass / 2 % 2)),
					0.5F + (0.5F * (rayTracePass % 2)),
					0.5F + (0.5F * (rayTracePass / 4 % 2)),
					0.5F + (0.5F * (rayTracePass / 2 % 2)));
		} else {
			setBounds(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {

	}

	@Override
	public MovingObjectPosition collisionRayTrace(ClientWorld worldIn, int x, int y, int z, Vector3D start, Vector3D end) {
		MovingObjectPosition[] hitResults = new MovingObjectPosition[8];
		int horizontalIndex = this.facing.getHorizontalIndex();
		boolean top = half == EnumHalf.TOP;
		// The row index is the horizontal index plus 4 for top stairs, so the excluded pair
		// matches this stair's shape.
		int[] excludedPasses = EXCLUDED_PASSES_BY_FACING[horizontalIndex + (top ? 4 : 0)];
		// Set before the passes so that octant bounds apply from the first traced pass on.
		hasRaytraced = true;
		int index;

		// Trace each of the eight half-size sub-boxes, skipping the empty corner ones
		for (int passIndex = 0; passIndex < 8; ++passIndex) {
			// The pass is stored on the object rather than passed as an argument, and
			// setBlockBoundsBasedOnState reads it to give this pass's octant.
			rayTracePass = passIndex;

			// A negative binarySearch result means the pass is not excluded, so six of the eight
			// octants are traced.
			if (Arrays.binarySearch(excludedPasses, passIndex) < 0) {
				hitResults[passIndex] = super.collisionRayTrace(worldIn, x, y, z, start, end);
			}
		}

		int excludedCount = excludedPasses.length;

		// Clears the excluded slots so they never take part in the choice below.
		for (index = 0; index < excludedCount; ++index) {
			int excludedPass = excludedPasses[index];
			hitResults[excludedPass] = null;
		}

		@Nullable MovingObjectPosition selectedHit = null;
		double selectedDistance = 0.0D;
		int hitCount = hitResults.length;

		// Keeps the non-null hit with the largest squared distance from end, and the first one
		// wins ties; squared distance keeps the same order without a square root.
		for (index = 0; index < hitCount; ++index) {
			MovingObjectPosition hit = hitResults[index];

			if (hit != null) {
				double distance = hit.hitVec.squareDistanceTo(end);

				// Because selectedDistance starts at 0 and the comparison is strict, a hit exactly
				// at end is never chosen, and no hits at all give null.
				if (distance > selectedDistance) {
					selectedHit = hit;
					selectedDistance = distance;
				}
			}
		}

		return selectedHit;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {

	}

	public EnumFacing getDirection() {
		return direction;
	}

	public EnumHalf getHalf() {
		return half;
	}

	public EnumFacing getFacing() {
		return facing;
	}
}
