/*
 * Models a snow layer whose height follows its metadata, from one to eight eighths of a block, and
 * which ignores entity collisions.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockSnow extends ClientBlock {


    /**
     * Layer count from 1 to 8, taken from the low three metadata bits plus one.
     */
    int layers;

    public ClientBlockSnow(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
        this.layers = (metadata & 7) + 1;
    }

    @Override
    public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        // Passable for 1 to 4 layers: metadata 3 gives 4 layers and passes, while metadata 4 gives
        // 5 layers and does not.
        return this.layers < 5;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void setBounds() {
        // The default height of 0.125 equals a single layer.
        this.setBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.125D, 1.0D);
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        this.setBoundsForLayers(this.layers);
    }

    protected void setBoundsForLayers(int layerCount) {
        // Height is layerCount eighths, so 3 layers give a top at 0.375.
        this.setBounds(0.0, 0.0, 0.0, 1.0, layerCount / 8.0F, 1.0);
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {

    }
}
