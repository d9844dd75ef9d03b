package gg.norralix.botapi.world.block;

import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockLilyPad extends ClientBlockBush {

	public ClientBlockLilyPad(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		// A full-width pad 1/64 of a block high. With half at 0.5, x and z both run from 0 to 1.
		float half = 0.5F;
		float height = 0.015625F;
		setBounds(0.5F - half, 0.0D, 0.5F - half, 0.5F + half, height, 0.5F + half);
	}

	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			BoundingBox mask, List<BoundingBox> list) {
		// Adds nothing beyond the superclass behaviour.
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
	}

	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block) {
		// The current bounds are shifted to the block's position, so this method never returns
		// null.
		return new BoundingBox(blockX + minX, blockY + minY, blockZ + minZ, blockX + maxX, blockY + maxY, blockZ + maxZ);
	}
}
