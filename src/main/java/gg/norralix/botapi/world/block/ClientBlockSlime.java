/*
 * A bouncy cube block with slipperiness 0.8. Landing reverses downward speed unless the entity
 * sneaks, and contact at low vertical speed damps horizontal motion.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.NonNull;

public class ClientBlockSlime extends ClientBlockCube {
	public ClientBlockSlime(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
		// Set after the super constructor, so it replaces any value that constructor assigned.
		slipperiness = 0.8F;
	}

	@Override
	public void onLanded(@NonNull ClientWorld worldIn, ClientEntity entityIn) {
		if (entityIn.isSneaking()) {
			super.onLanded(worldIn, entityIn);
		} else if (entityIn.getMotionY() < 0.0D) {
			entityIn.setMotionY(-entityIn.getMotionY());
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
		if (Math.abs(clientEntity.getMotionY()) < 0.1 && !clientEntity.isSneaking()) {
			// Applies only when |motionY| is below 0.1 and the entity is not sneaking, so the
			// multiplier lies between 0.4 and just under 0.42; for example, motionY 0.05 gives
			// 0.41.
			double motionMultiplier = 0.4D + Math.abs(clientEntity.getMotionY()) * 0.2D;
			clientEntity.multiplyMotX(motionMultiplier);
			clientEntity.multiplyMotZ(motionMultiplier);
		}
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}
}
