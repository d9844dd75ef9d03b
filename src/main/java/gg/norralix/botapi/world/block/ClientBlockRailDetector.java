/*
 * A detector rail that decodes its shape once from metadata and returns it from getShapeProperty;
 * entity collisions do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockRailDetector extends ClientBlockRailBase {
	EnumRailDirection shape;

	public ClientBlockRailDetector(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Only the low three bits select the shape: metadata 13 gives 13 & 7 = 5, so the higher
		// bits never affect it.
		shape = EnumRailDirection.byMetadata(metadata & 7);
	}

	@Override
	public EnumRailDirection getShapeProperty() {
		return shape;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock state, ClientEntity clientEntity) {
	}
}
