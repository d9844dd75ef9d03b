/*
 * Gives the enchantment table one fixed box, full width but a quarter short of the top of its
 * cell, with no reaction to neighbours or touching entities.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

/**
 * Full width, 0.75 high.
 */
public class ClientBlockEnchantmentTable extends ClientBlock {

	public ClientBlockEnchantmentTable(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		super(world, blockX, blockY, blockZ, id, metadata);
	}

	@Override
	public void setBounds() {
		setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.75D, 1.0D);
	}

	/**
	 * False because the box is only 0.75 high, so ClientBlockFence.canConnectTo never joins a
	 * fence to this table.
	 */
	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
	}

	@Override
	public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
	}
}
