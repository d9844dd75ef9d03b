/*
 * Judges whether the bot can occupy a cell from the block types in its world. A cell is standable
 * when it and the cell above are passable and the cell below is solid. Other cells are accepted
 * only for limited height changes, passable blocks and short distances from a reference cell.
 */
package gg.norralix.botapi.pathfinding.world;

import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.type.BlockType;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public class WalkableWorldProvider implements IWorldProvider {

	/**
	 * Set by the first one-argument isValid call and kept as the reference for all later
	 * one-argument calls.
	 */
	protected @Nullable Node lastStandOn = null;

	@Override
	public boolean isValid(@NonNull final Node location) {
		Node node;
		if (lastStandOn == null) {
			node = location;
			lastStandOn = location;
		} else
			node = lastStandOn;
		return isValid(node, location);
	}

	private boolean isJumpingDown(final Node position, final Node lastValidPosition) {
		return position.getX() == lastValidPosition.getX() && position.getZ() == lastValidPosition.getZ()
				&& position.getY() < lastValidPosition.getY();
	}

	@Override
	public boolean isValid(@NonNull Node lastStandOn, @NonNull final Node location) {
		if (canStandOn(location)) {
			lastStandOn = location;
			return true;
		}
		// Example: reference at y 70 and candidate at y 67 in the same column give -3, negated to
		// 3, so the cell is rejected; any rise above one block is rejected too.
		int heightDiff = location.getY() - lastStandOn.getY();
		if (isJumpingDown(location, lastStandOn))
			heightDiff *= -1;

		if (heightDiff > 1)
			return false;
		return isPassable(getWorld().getTypeAt(location)) && location.distance(lastStandOn) <= 4;
	}

	protected boolean isGenerallyPassable(final BlockPos pathPosition) {
		final boolean bottomPassable = isPassable(getWorld().getTypeAt(pathPosition));
		final boolean topPassable = isPassable(getWorld().getTypeAt(pathPosition.up()));
		return bottomPassable && topPassable;
	}

	protected boolean canStandOn(final Node pathPosition) {
		final boolean isSolid = isSolid(getWorld().getTypeAt(pathPosition.down()));
		return isGenerallyPassable(pathPosition) && isSolid;
	}

	public boolean canJumpFrom(final Node cell) {
		return canStandOn(cell) && isPassable(getWorld().getTypeAt(cell.up(2)));
	}

	/**
	 * Only air, water, vine, ladder and web count as passable; isSolid treats every other block
	 * type as solid.
	 */
	public static boolean isPassable(final int typeId) {
		return typeId == BlockType.AIR.getId() || typeId == BlockType.WATER.getId() || typeId == BlockType.VINE.getId()
				|| typeId == BlockType.LADDER.getId() || typeId == BlockType.WEB.getId();
	}

	public static boolean isSolid(int type) {
		return !isPassable(type);
	}

	@Override
	public ClientWorld getWorld() {
		return fakePlayer.getWorldObj();
	}

	public WalkableWorldProvider(final FakePlayer fakePlayer) {
		this.fakePlayer = fakePlayer;
	}

	final FakePlayer fakePlayer;

	@Override
	public FakePlayer getFakePlayer() {
		return fakePlayer;
	}
}
