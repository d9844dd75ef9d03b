/*
 * Models a cactus block whose age is taken straight from the metadata. It is not a full cube, and
 * its collision box is narrower and lower than the block space. Entity collisions do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.attributes.Transparent;

public class ClientBlockCactus extends ClientBlockCube implements Transparent {

	int age;

	public ClientBlockCactus(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		this.age = metadata;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state) {
		// The box is inset by 1/16 on the four sides and on the top, while its bottom stays on the
		// block's base. For a block at x = 10 the box spans x 10.0625 to 10.9375, and its top is
		// at blockY + 0.9375.
		float inset = 0.0625F;
		return new BoundingBox(blockX + inset, blockY, blockZ + inset,
				blockX + 1 - inset, blockY + 1 - inset, blockZ + 1 - inset);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	public int getAge() {
		return age;
	}

}
