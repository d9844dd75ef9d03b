/*
 * Models a cauldron whose fill level is the raw metadata. Its collision shape is a hollow box made
 * of a floor and four walls rather than one cube. Entity collisions do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

public class ClientBlockCauldron extends ClientBlockCube {

	int level;

	public ClientBlockCauldron(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);

		this.level = metadata;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}

	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state, BoundingBox mask,
			List<BoundingBox> list)
	{
		// The bounds are shared instance state, so each part is set just before its super call.
		// The floor comes first and is 0.3125 high.
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.3125D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		float wallThickness = 0.125F;
		// The four walls are each 0.125 thick and a full block high, placed on the west, north,
		// east and south sides in that order.
		setBounds(0.0D, 0.0D, 0.0D, wallThickness, 1.0D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, wallThickness);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		setBounds(1.0F - wallThickness, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		setBounds(0.0D, 0.0D, 1.0F - wallThickness, 1.0D, 1.0D, 1.0D);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
		// This puts the bounds back to a full cube so that later reads of the bounds do not see
		// the last wall.
		setBlockBoundsForItemRender();
	}

	public void setBlockBoundsForItemRender() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	public int getLevel() {
		return level;
	}

}
