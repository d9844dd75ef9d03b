package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.type.BlockType;

import org.eclipse.jdt.annotation.Nullable;

/**
 * Water or lava. Liquids have no collision box and are hit by ray traces only when those ask for
 * liquids. The metadata is the level: 0 is a source, 1 to 7 flow further out, 8 and up falls.
 */
public class ClientBlockLiquid extends ClientBlock {

	public ClientBlockLiquid(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	}

	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
		return null;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public boolean canCollideCheck(ClientBlock state, boolean hitIfLiquid) {
		return hitIfLiquid;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
	}

	/**
	 * Adds the flow of this liquid: toward each horizontal neighbour of the same liquid at a
	 * higher level (further downstream) and away from each one at a lower level, by the level
	 * difference.
	 */
	@Override
	public Vector3D modifyAcceleration(ClientWorld worldIn, BlockPos pos, ClientEntity entityIn, Vector3D motion) {
		int level = getLevel();
		double flowX = 0.0D;
		double flowZ = 0.0D;
		int[][] sides = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } };
		for (int[] side : sides) {
			ClientBlock neighbour = worldIn.getBlockAt(pos.getX() + side[0], pos.getY(), pos.getZ() + side[1]);
			if (neighbour instanceof ClientBlockLiquid liquid && liquid.getMaterial() == getMaterial()) {
				int drop = liquid.getLevel() - level;
				flowX += side[0] * drop;
				flowZ += side[1] * drop;
			}
		}
		return motion.addVector(flowX, 0.0D, flowZ);
	}

	/**
	 * Falling liquid counts as level 0, a full block.
	 */
	public int getLevel() {
		return getMetadata() >= 8 ? 0 : getMetadata();
	}

	/**
	 * Height of the surface above the block's bottom: 8/9 for a source or falling liquid, down to
	 * 1/9 at level 7.
	 */
	public float getSurfaceHeight() {
		return 1.0F - (getLevel() + 1) / 9.0F;
	}

	/**
	 * WATER for both water ids and LAVA for both lava ids.
	 */
	public BlockType getMaterial() {
		return getId() == BlockType.LAVA.getId() || getId() == BlockType.STATIONARY_LAVA.getId() ? BlockType.LAVA : BlockType.WATER;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
