/*
 * Models a cake whose bite count is the raw metadata, and whose shape is cut back along x by two
 * sixteenths per bite. The collision box and the state-based bounds use the same formula, while
 * setBounds gives the shape with no bites. Entity collisions do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockCake extends ClientBlock {

	int bites;

	public ClientBlockCake(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		bites = metadata;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state) {
		float inset = 0.0625F;
		// Each bite moves the west face in by 2/16 from a start of 1/16. With bites = 3 this gives
		// (1 + 6) / 16 = 0.4375, so the box covers only the eastern part of the cake.
		float minX = (1 + bites * 2) / 16.0F;
		float maxY = 0.5F;
		return new BoundingBox(blockX + minX, blockY, blockZ + inset,
				blockX + 1 - inset, blockY + maxY, blockZ + 1 - inset);
	}

	@Override
	public void setBounds() {
		float inset = 0.0625F;
		// This is the bites = 0 value of the formula used in the other two bounds methods.
		float minX = 0.0625F;
		float maxY = 0.5F;
		setBounds(minX, 0.0D, inset, 1.0F - inset, maxY, 1.0F - inset);
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		float inset = 0.0625F;
		float minX = (1 + bites * 2) / 16.0F;
		float maxY = 0.5F;
		setBounds(minX, 0.0D, inset, 1.0F - inset, maxY, 1.0F - inset);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	public int getBites() {
		return bites;
	}

}
