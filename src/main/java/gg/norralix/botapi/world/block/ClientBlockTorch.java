package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

/**
 * A torch has no collision box. Metadata 1 to 4 lean it against a wall (east, west, south,
 * north); any other value stands it on the floor.
 */
public class ClientBlockTorch extends ClientBlock {

	public ClientBlockTorch(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		// A wall torch is 0.3 wide and reaches 0.3 out from the wall, from y 0.2 to 0.8; a floor
		// torch is 0.2 wide and 0.6 high.
		float halfWidth = 0.15F;
		float reach = 0.3F;

		switch (getMetadata()) {
		case 1:
			setBounds(0.0D, 0.2D, 0.5F - halfWidth, reach, 0.8D, 0.5F + halfWidth);
			break;
		case 2:
			setBounds(1.0F - reach, 0.2D, 0.5F - halfWidth, 1.0D, 0.8D, 0.5F + halfWidth);
			break;
		case 3:
			setBounds(0.5F - halfWidth, 0.2D, 0.0D, 0.5F + halfWidth, 0.8D, reach);
			break;
		case 4:
			setBounds(0.5F - halfWidth, 0.2D, 1.0F - reach, 0.5F + halfWidth, 0.8D, 1.0D);
			break;
		default:
			setBounds(0.4D, 0.0D, 0.4D, 0.6D, 0.6D, 0.6D);
			break;
		}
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
		setBounds();
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
