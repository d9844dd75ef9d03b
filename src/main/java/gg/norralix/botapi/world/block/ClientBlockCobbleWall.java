/*
 * Models a wall whose shape depends on which of its four horizontal neighbours it connects to.
 * canConnectTo tests a neighbour, setBlockBoundsBasedOnState turns the four results into bounds,
 * and getCollisionBoundingBox reuses those bounds with a taller top. The wall is never passable
 * and not a full cube.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.type.BlockType;

public class ClientBlockCobbleWall extends ClientBlock {

	public ClientBlockCobbleWall(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.5D, 1.0D);
	}

	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state) {
		setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
		// After the connection bounds are set, only the top is raised to 1.5 blocks. Entities
		// therefore collide with a wall taller than its 1.0 or 0.8125 shape.
		this.maxY = 1.5D;
		return super.getCollisionBoundingBox(worldIn, blockX, blockY, blockZ, state);
	}

	public boolean canConnectTo(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// The neighbour is read from worldIn, the world passed in, and not from the block's own
		// world field.
		ClientBlock block = worldIn.getBlockAt(blockX, blockY, blockZ);
		// Barriers never connect, and walls and fence gates always do. Any other block connects
		// only if opaque and a full cube, and not a pumpkin or jack-o'-lantern.
		return block.getId() == BlockType.BARRIER.getId() ? false
				: (!(block instanceof ClientBlockCobbleWall) && !(block instanceof ClientBlockFenceGate) ? block.isOpaque() && block.isFullCube()
						? block.getId() != BlockType.PUMPKIN.getId() && block.getId() != BlockType.JACK_O_LANTERN.getId() : false : true);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		boolean north = canConnectTo(worldIn, blockX, blockY, blockZ - 1);
		boolean south = canConnectTo(worldIn, blockX, blockY, blockZ + 1);
		boolean west = canConnectTo(worldIn, blockX - 1, blockY, blockZ);
		boolean east = canConnectTo(worldIn, blockX + 1, blockY, blockZ);
		// The shape starts as a post from 0.25 to 0.75 on x and z, and each connected side
		// stretches it to that edge of the block.
		float minX = 0.25F;
		float maxX = 0.75F;
		float minZ = 0.25F;
		float maxZ = 0.75F;
		float maxY = 1.0F;

		if (north) {
			minZ = 0.0F;
		}

		if (south) {
			maxZ = 1.0F;
		}

		if (west) {
			minX = 0.0F;
		}

		if (east) {
			maxX = 1.0F;
		}

		// A straight run, with only north and south or only west and east, becomes a thinner,
		// lower segment. For north and south alone, x spans 0.3125 to 0.6875, z spans 0 to 1, and
		// the top is 0.8125.
		if (north && south && !west && !east) {
			maxY = 0.8125F;
			minX = 0.3125F;
			maxX = 0.6875F;
		} else if (!north && !south && west && east) {
			maxY = 0.8125F;
			minZ = 0.3125F;
			maxZ = 0.6875F;
		}

		setBounds(minX, 0.0D, minZ, maxX, maxY, maxZ);
	}

	@Override
	public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

}
