/*
 * Models a carpet whose dye colour comes from the metadata, with a flat shape 1/16 of a block
 * high. It is not a full cube, and entity collisions do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.color.EnumDyeColor;

public class ClientBlockCarpet extends ClientBlock {

	EnumDyeColor color;

	public ClientBlockCarpet(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		this.color = EnumDyeColor.byMetadata(metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// The argument is never read inside setBlockBoundsFromMeta, so the shape does not depend
		// on the block's state.
		setBlockBoundsFromMeta(0);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	protected void setBlockBoundsFromMeta(int meta) {
		int layer = 0;
		// With layer fixed at 0 the height is 1 * 1 / 16 = 0.0625, the same as the one used by
		// setBounds.
		float height = 1 * (1 + layer) / 16.0F;
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, height, 1.0D);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	public EnumDyeColor getColor() {
		return color;
	}

}
