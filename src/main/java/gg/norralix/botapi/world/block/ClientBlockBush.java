/*
 * Models bush-like plants as blocks with no collision box and a fixed small box that is not a full
 * cube. Entity contact does nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockBush extends ClientBlock {

    public ClientBlockBush(ClientWorld world, int x, int y, int z, int id, int metadata) {
        super(world, x, y, z, id, metadata);
    }

    @Override
    public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state) {
        return null;
    }

    @Override
    public void setBounds() {
        // A radius of 0.2 gives x and z from 0.3 to 0.7 and a height from 0 to 0.6.
        float radius = 0.2F;
        setBounds(0.5F - radius, 0.0, 0.5F - radius,
                0.5F + radius, radius * 3.0F, 0.5F + radius);
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {

    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
