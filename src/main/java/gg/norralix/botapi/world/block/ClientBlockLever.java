package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

/**
 * A lever has no collision box. The low three metadata bits say where it is mounted: 0 and 7 on
 * the ceiling, 1 to 4 on a wall (east, west, south, north) and 5 and 6 on the floor. Bit 8 is the
 * powered flag.
 */
public class ClientBlockLever extends ClientBlock {

	public ClientBlockLever(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		// A wall lever is 0.375 wide, 0.6 high and sticks out 0.375; on the floor or ceiling it is
		// 0.5 square and 0.6 high.
		float halfWidth = 0.1875F;
		float halfFloor = 0.25F;

		switch (getMetadata() & 7) {
		case 1:
			setBounds(0.0D, 0.2D, 0.5F - halfWidth, halfWidth * 2.0F, 0.8D, 0.5F + halfWidth);
			break;
		case 2:
			setBounds(1.0F - halfWidth * 2.0F, 0.2D, 0.5F - halfWidth, 1.0D, 0.8D, 0.5F + halfWidth);
			break;
		case 3:
			setBounds(0.5F - halfWidth, 0.2D, 0.0D, 0.5F + halfWidth, 0.8D, halfWidth * 2.0F);
			break;
		case 4:
			setBounds(0.5F - halfWidth, 0.2D, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8D, 1.0D);
			break;
		case 5:
		case 6:
			setBounds(0.5F - halfFloor, 0.0D, 0.5F - halfFloor, 0.5F + halfFloor, 0.6D, 0.5F + halfFloor);
			break;
		default:
			setBounds(0.5F - halfFloor, 0.4D, 0.5F - halfFloor, 0.5F + halfFloor, 1.0D, 0.5F + halfFloor);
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

	public boolean isPowered() {
		return (getMetadata() & 8) != 0;
	}
}
