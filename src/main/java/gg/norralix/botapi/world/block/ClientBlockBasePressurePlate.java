/*
 * Models pressure plates as passable blocks that are not full cubes, inset 0.0625 from each side.
 * Their height depends on a redstone strength that each subclass computes from a block state.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public abstract class ClientBlockBasePressurePlate extends ClientBlock {

    public ClientBlockBasePressurePlate(ClientWorld world, int x, int y, int z, int id, int metadata) {
        super(world, x, y, z, id, metadata);
    }

    @Override
    public void setBounds() {
        setBounds(0.0625, 0.0, 0.0625,
                0.9375, 0.0625, 0.9375);
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        // The block is read again from the world at the given position, so the shape follows the
        // world's current state. Any strength above 0 halves the height, from 0.0625 to 0.03125.
        boolean pressed = this.getRedstoneStrength(worldIn.getBlockAt(blockX, blockY, blockZ)) > 0;

        if (pressed) {
            this.setBounds(0.0625, 0.0, 0.0625,
                    0.9375, 0.03125, 0.9375);
        } else {
            this.setBounds(0.0625, 0.0, 0.0625,
                    0.9375, 0.0625, 0.9375);
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        return true;
    }

    protected abstract int getRedstoneStrength(ClientBlock state);
}
