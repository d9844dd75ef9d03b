package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

/**
 * Rails have no collision box. They are 0.125 high, or 0.625 on a slope.
 */
public abstract class ClientBlockRailBase extends ClientBlock {

	public ClientBlockRailBase(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	/**
	 * Subclasses decode the shape in their constructor, so this is null while setBounds() runs.
	 */
	public abstract EnumRailDirection getShapeProperty();

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.125D, 1.0D);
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
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		EnumRailDirection shape = getShapeProperty();
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, shape != null && shape.isAscending() ? 0.625D : 0.125D, 1.0D);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	/**
	 * Rail shapes in metadata order: 0 and 1 straight, 2 to 5 sloped upward toward the named
	 * side, 6 to 9 curved between the two named sides.
	 */
	public enum EnumRailDirection {
		NORTH_SOUTH, EAST_WEST, ASCENDING_EAST, ASCENDING_WEST, ASCENDING_NORTH, ASCENDING_SOUTH, SOUTH_EAST, SOUTH_WEST,
		NORTH_WEST, NORTH_EAST;

		private static final EnumRailDirection[] BY_METADATA = values();

		public boolean isAscending() {
			return this == ASCENDING_EAST || this == ASCENDING_WEST || this == ASCENDING_NORTH || this == ASCENDING_SOUTH;
		}

		/**
		 * Metadata outside 0 to 9 gives NORTH_SOUTH.
		 */
		public static EnumRailDirection byMetadata(int metadata) {
			return metadata >= 0 && metadata < BY_METADATA.length ? BY_METADATA[metadata] : NORTH_SOUTH;
		}
	}
}
