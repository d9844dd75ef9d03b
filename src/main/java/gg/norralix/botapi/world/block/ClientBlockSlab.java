/*
 * An abstract slab whose shape depends on isDouble. A double slab is a full cube, while a single
 * slab is half height, in the top or bottom half according to the half field. Collision boxes are
 * gathered after the bounds are refreshed for the position.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumHalf;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

public abstract class ClientBlockSlab extends ClientBlock {
	EnumHalf half;
	
	public ClientBlockSlab(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// isDouble runs here, before any subclass constructor body has run; when it returns true,
		// fullBlock is set.
		if (isDouble()) {
			fullBlock = true;
		}
	}
	
	@Override
	public void setBounds() {
		if (isDouble()) {
			setBounds(0, 0, 0, 1, 1, 1);
		} else {
			setBounds(0, 0, 0, 1, 0.5, 1);
		}
	}

	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock state, BoundingBox mask, List<BoundingBox> list) {
		// The bounds are refreshed first, so the superclass sees the correct half for this
		// position.
		setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
	}
	
	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		if (isDouble()) {
			setBounds(0, 0, 0, 1, 1, 1);
		} else {
			ClientBlock block = worldIn.getBlockAt(blockX, blockY, blockZ);
			
			// The bounds change only when the world holds this same instance at the position;
			// otherwise the previous bounds are kept.
			if (block == this) {
				// TOP gives y 0.5 to 1, and any other half value, including null, gives y 0 to
				// 0.5.
				if (half == EnumHalf.TOP) {
					setBounds(0, 0.5, 0, 1, 1, 1);
				} else {
					setBounds(0, 0, 0, 1, 0.5, 1);
				}
			}
		}
	}
	
	@Override
	public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return isDouble();
	}

	public abstract boolean isDouble();
	
	@Override
	public boolean isCollidable() {
		return true;
	}
	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}
	
	public EnumHalf getHalf() {
		return half;
	}
}
