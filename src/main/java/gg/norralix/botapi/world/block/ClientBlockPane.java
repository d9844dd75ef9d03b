/*
 * Models a thin pane whose shape depends on its four horizontal neighbours. Collision and bounds
 * methods read the north, south, west and east blocks from the world and test each with
 * canPaneConnectToBlock. addCollisionBoxesToList adds up to two 0.125-thick bars, one along x and
 * one along z. setBlockBoundsBasedOnState merges those same arms into a single enclosing box. Both
 * methods work by calling setBounds on the shared bounds of this block.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.type.BlockType;

import java.util.List;

public class ClientBlockPane extends ClientBlock {
	public ClientBlockPane(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientEntity clientEntity) {
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * Add all collision boxes of this Block to the list that intersect with the passed
	 * mask.
	 */
	@Override
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ,
			ClientBlock block, BoundingBox mask, List<BoundingBox> list) {
		// North is z - 1, south is z + 1, west is x - 1 and east is x + 1. The same mapping is
		// used again in setBlockBoundsBasedOnState.
		boolean connectNorth = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX, blockY, blockZ - 1));
		boolean connectSouth = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX, blockY, blockZ + 1));
		boolean connectWest = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX - 1, blockY, blockZ));
		boolean connectEast = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX + 1, blockY, blockZ));

		// The x-axis bar spans the full width when both west and east connect, or when the pane
		// has no connection at all. An isolated pane therefore gets both full bars, forming a
		// cross.
		if ((connectWest && connectEast) || (!connectWest && !connectEast && !connectNorth && !connectSouth)) {
			this.setBounds(0.0D, 0.0D, 0.4375D, 1.0D, 1.0D, 0.5625D);
			// The super call comes right after each setBounds, so each bar is added with the
			// bounds just set for it.
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		} else if (connectWest) {
			this.setBounds(0.0D, 0.0D, 0.4375D, 0.5D, 1.0D, 0.5625D);
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		} else if (connectEast) {
			this.setBounds(0.5D, 0.0D, 0.4375D, 1.0D, 1.0D, 0.5625D);
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		}

		// This mirrors the x-axis chain for the z axis. North gives z 0.0 to 0.5, south gives z
		// 0.5 to 1.0, and both, or none at all, give the full depth.
		if ((connectNorth && connectSouth) || (!connectWest && !connectEast && !connectNorth && !connectSouth)) {
			this.setBounds(0.4375D, 0.0D, 0.0D, 0.5625D, 1.0D, 1.0D);
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		} else if (connectNorth) {
			this.setBounds(0.4375D, 0.0D, 0.0D, 0.5625D, 1.0D, 0.5D);
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		} else if (connectSouth) {
			this.setBounds(0.4375D, 0.0D, 0.5D, 0.5625D, 1.0D, 1.0D);
			super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, block, mask, list);
		}
	}

	@Override
	public void setBounds() {
		// With no neighbour information, the default shape is the full-depth north-south bar,
		// centred on x.
		this.setBounds(0.4375D, 0.0D, 0.0D, 0.5625D, 1.0D, 1.0D);
	}

	/**
	 * Full blocks, glass, stained glass, stained glass panes and any pane instance accept a
	 * connection.
	 */
	public final boolean canPaneConnectToBlock(ClientBlock blockIn) {
		// The identity check and the instanceof check both compare against this pane's own kind.
		// Glass ids are compared through BlockType, so the match follows whatever ids BlockType
		// defines.
		return blockIn.isFullBlock() || blockIn == this || blockIn.getId() == BlockType.GLASS.getId()
				|| blockIn.getId() == BlockType.STAINED_GLASS.getId()
				|| blockIn.getId() == BlockType.STAINED_GLASS_PANE.getId()
				|| blockIn instanceof ClientBlockPane;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		// Each edge starts at the central 0.125 post and is pushed out to 0 or 1 for each
		// connected side. The result is one box enclosing every arm.
		float minX = 0.4375f;
		float maxX = 0.5625f;
		float minZ = 0.4375f;
		float maxZ = 0.5625f;
		boolean connectNorth = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX, blockY, blockZ - 1));
		boolean connectSouth = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX, blockY, blockZ + 1));
		boolean connectWest = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX - 1, blockY, blockZ));
		boolean connectEast = this.canPaneConnectToBlock(worldIn.getBlockAt(blockX + 1, blockY, blockZ));

		// Example: with north and east connected, the x chain sets maxX to 1.0 through the east
		// branch, and the z chain sets minZ to 0.0 through the north branch. That gives x 0.4375
		// to 1.0 and z 0.0 to 0.5625.
		if ((connectWest && connectEast) || (!connectWest && !connectEast && !connectNorth && !connectSouth)) {
			minX = 0.0f;
			maxX = 1.0f;

		} else if (connectWest) {
			minX = 0.0f;
		} else if (connectEast) {
			maxX = 1.0f;
		}

		if ((connectNorth && connectSouth) || (!connectWest && !connectEast && !connectNorth && !connectSouth)) {
			minZ = 0.0f;
			maxZ = 1.0f;
		} else if (connectNorth) {
			minZ = 0.0f;
		} else if (connectSouth) {
			maxZ = 1.0f;
		}

		// Height is always the full block, from 0.0 to 1.0.
		this.setBounds(minX, 0.0, minZ, maxX, 1.0, maxZ);
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ,
			ClientBlock block, ClientEntity clientEntity) {
	}
}
