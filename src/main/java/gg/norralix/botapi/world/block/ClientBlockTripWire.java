/*
 * Tripwire block with a fixed outline 0.15625 high and no collision box. getCollisionBoundingBox
 * returns null, setBlockBoundsBasedOnState leaves the bounds unchanged, and both collision
 * callbacks are empty.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockTripWire extends ClientBlock {
    public ClientBlockTripWire(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    @Override
    public void setBounds() {
        setBounds(0, 0, 0, 1, 0.15625, 1);
    }

    @Nullable
    @Override
    public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * Left empty because the outline does not depend on state; setBounds() already fixes it.
     */
    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {

    }
}
