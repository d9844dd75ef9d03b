package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

/**
 * A frame 0.8125 high. With an eye in it (metadata bit 4) a second box sits on top: 0.3125 to
 * 0.6875 across, up to the full height.
 */
public class ClientBlockEndPortalFrame extends ClientBlock {

	public ClientBlockEndPortalFrame(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.8125D, 1.0D);
	}

	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block,
			BoundingBox mask, List<BoundingBox> list) {
		setBounds();
		super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		if (hasEye()) {
			setBounds(0.3125D, 0.8125D, 0.3125D, 0.6875D, 1.0D, 0.6875D);
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		}
		// Back to the frame, so later reads of the bounds do not see the eye.
		setBounds();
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

	public boolean hasEye() {
		return (getMetadata() & 4) != 0;
	}
}
