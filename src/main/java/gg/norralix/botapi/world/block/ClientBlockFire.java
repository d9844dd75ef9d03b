/*
 * Describes fire as a block that nothing collides with: it returns no collision box, reports
 * itself neither collidable nor a full cube, and ignores entity contact in both collision
 * callbacks. The raw metadata is stored unchanged as the age.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

/**
 * Represents a type of block in the world, such as STONE. This is an extension
 * of {@link ClientBlock} which holds type-specific data.
 */
public class ClientBlockFire extends ClientBlockCube {
	int age;

	public ClientBlockFire(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		this.age = metadata;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {

	}

	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock state) {
		// Returning null gives entities no box to hit, which matches isCollidable returning false.
		return null;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public boolean isCollidable() {
		return false;
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			ClientEntity clientEntity) {
		
	}
	
	public int getAge() {
		return age;
	}
}
