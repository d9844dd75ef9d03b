/*
 * Models air as a transparent cube block. It has no collision box, is always passable, and returns
 * false from canCollideCheck whatever hitIfLiquid says. Both entity-contact callbacks do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.attributes.Transparent;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockAir extends ClientBlockCube implements Transparent {

    public ClientBlockAir(ClientWorld world, int x, int y, int z) {
        // Id and metadata are always passed as 0, whatever the position.
        super(world, x, y, z, 0, 0);
    }

    @Override
    public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
        return null;
    }

    @Override
    public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        return true;
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
    }

    @Override
    public boolean canCollideCheck(ClientBlock state, boolean hitIfLiquid) {
        return false;
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
    }
}
