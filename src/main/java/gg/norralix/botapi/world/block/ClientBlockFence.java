package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

/**
 * A post 0.25 thick with arms to each neighbour it connects to. It collides 1.5 high, so it cannot
 * be jumped over.
 */
public class ClientBlockFence extends ClientBlock {

	public ClientBlockFence(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.375D, 0.0D, 0.375D, 0.625D, 1.0D, 0.625D);
	}

	/**
	 * Two boxes at most: the post with its west and east arms, then the north and south arms, so
	 * a corner does not fill the square between its arms.
	 */
	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			BoundingBox mask, List<BoundingBox> list) {
		boolean north = canConnectTo(worldIn, blockX, blockY, blockZ - 1);
		boolean south = canConnectTo(worldIn, blockX, blockY, blockZ + 1);
		boolean west = canConnectTo(worldIn, blockX - 1, blockY, blockZ);
		boolean east = canConnectTo(worldIn, blockX + 1, blockY, blockZ);

		setBounds(west ? 0.0D : 0.375D, 0.0D, 0.375D, east ? 1.0D : 0.625D, 1.5D, 0.625D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);

		if (north || south) {
			setBounds(0.375D, 0.0D, north ? 0.0D : 0.375D, 0.625D, 1.5D, south ? 1.0D : 0.625D);
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		}

		setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
	}

	/**
	 * One box enclosing the post and all its arms, 1.0 high.
	 */
	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		boolean north = canConnectTo(worldIn, blockX, blockY, blockZ - 1);
		boolean south = canConnectTo(worldIn, blockX, blockY, blockZ + 1);
		boolean west = canConnectTo(worldIn, blockX - 1, blockY, blockZ);
		boolean east = canConnectTo(worldIn, blockX + 1, blockY, blockZ);
		setBounds(west ? 0.0D : 0.375D, 0.0D, north ? 0.0D : 0.375D, east ? 1.0D : 0.625D, 1.0D, south ? 1.0D : 0.625D);
	}

	/**
	 * Fences join other fences, fence gates and opaque full cubes.
	 */
	public boolean canConnectTo(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		ClientBlock block = worldIn.getBlockAt(blockX, blockY, blockZ);
		return block instanceof ClientBlockFence || block instanceof ClientBlockFenceGate || (block.isOpaque() && block.isFullCube());
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
