/*
 * Block occupying the full cell but returning no collision box. Its only behaviour is that either
 * collision callback marks the colliding entity with setInWeb(true).
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockWeb extends ClientBlock {

    public ClientBlockWeb(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    @Override
    public void setBounds() {
        setBounds(0, 0, 0, 1, 1, 1);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Nullable
    @Override
    public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
        return null;
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
        // Only sets the flag to true; nothing in this class clears it.
        clientEntity.setInWeb(true);
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
        // Same effect as the overload without the block argument, so callers using either form get
        // identical behaviour.
        clientEntity.setInWeb(true);
    }
}
