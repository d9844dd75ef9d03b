/*
 * Models a cocoa pod with a horizontal facing and a growth age that are both packed into the
 * metadata. The pod grows by two sixteenths in width and height with each age step, and its top
 * stays at 0.75. setBounds gives the age 0 shape for north, and setBlockBoundsBasedOnState places
 * the grown pod against the side it faces.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockCocoa extends ClientBlockDirectional {

	int age;

	public ClientBlockCocoa(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		// Only the facing bits are used here, because the age bits are read out on the next line.
		this.facing = EnumFacing.getHorizontal(metadata);
		// Bits 2 and 3 hold the age, so it ranges from 0 to 3. Metadata 9 (binary 1001) gives age
		// 2.
		this.age = (metadata & 12) >> 2;
	}

	@Override
	public void setBounds() {
		int width = 4;
		int height = 5;
		float halfWidth = width / 2.0F;
		setBounds((8.0F - halfWidth) / 16.0F, (12 - height) / 16.0F, 0.0625D,
		        (8.0F + halfWidth) / 16.0F, 0.75D, (1 + width) / 16.0F);
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// Sizes are in sixteenths. For age 2, width is 8 and height is 9, so x spans 4/16 to 12/16
		// and y spans 3/16 to 12/16.
		int width = 4 + age * 2;
		int height = 5 + age * 2;
		float halfWidth = width / 2.0F;

		// Each facing puts the pod 1/16 in from that side of the block. For NORTH with age 2, z
		// spans 1/16 to 9/16.
		switch (facing) {
		case SOUTH:
			setBounds((8.0F - halfWidth) / 16.0F, (12 - height) / 16.0F, (15 - width) / 16.0F,
			        (8.0F + halfWidth) / 16.0F, 0.75D, 15 / 16.0F);
			break;
		case NORTH:
			setBounds((8.0F - halfWidth) / 16.0F, (12 - height) / 16.0F, 0.0625D,
			        (8.0F + halfWidth) / 16.0F, 0.75D, (1 + width) / 16.0F);
			break;
		case WEST:
			setBounds(0.0625D, (12 - height) / 16.0F, (8.0F - halfWidth) / 16.0F,
			        (1 + width) / 16.0F, 0.75D, (8.0F + halfWidth) / 16.0F);
			break;
		case EAST:
			setBounds((15 - width) / 16.0F, (12 - height) / 16.0F, (8.0F - halfWidth) / 16.0F,
			        15 / 16.0F, 0.75D, (8.0F + halfWidth) / 16.0F);
			break;
		// Any other facing leaves the bounds as they were.
		default:
			break;
		}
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
