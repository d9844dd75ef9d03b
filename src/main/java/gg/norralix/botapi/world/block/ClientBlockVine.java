package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

/**
 * Vines have no collision box. Each metadata bit is a side the vine grows on: 1 south, 2 west, 4
 * north, 8 east. With no bit set it hangs under the ceiling. The bounds enclose every side it
 * grows on.
 */
public class ClientBlockVine extends ClientBlock {

	private static final float THICKNESS = 0.0625F;

	public ClientBlockVine(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		int sides = getMetadata() & 15;
		if (sides == 0) {
			setBounds(0.0D, 1.0F - THICKNESS, 0.0D, 1.0D, 1.0D, 1.0D);
			return;
		}
		// Starts inverted, so the first side sets the box and each further side widens it.
		setBounds(1.0D, 0.0D, 1.0D, 0.0D, 1.0D, 0.0D);
		if ((sides & 1) != 0) {
			include(0.0D, 1.0F - THICKNESS, 1.0D, 1.0D);
		}
		if ((sides & 2) != 0) {
			include(0.0D, 0.0D, THICKNESS, 1.0D);
		}
		if ((sides & 4) != 0) {
			include(0.0D, 0.0D, 1.0D, THICKNESS);
		}
		if ((sides & 8) != 0) {
			include(1.0F - THICKNESS, 0.0D, 1.0D, 1.0D);
		}
	}

	private void include(double minX, double minZ, double maxX, double maxZ) {
		setBounds(Math.min(this.minX, minX), 0.0D, Math.min(this.minZ, minZ), Math.max(this.maxX, maxX), 1.0D, Math.max(this.maxZ, maxZ));
	}

	@Override
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
		return null;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		setBounds();
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
