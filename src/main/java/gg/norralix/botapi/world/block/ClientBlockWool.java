/*
 * Colored full-cube block with fixed 0..1 bounds on every axis. The state-based bounds hook and
 * both entity-collision callbacks are empty.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockWool extends ClientBlockColored {

    public ClientBlockWool(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    @Override
    public void setBounds() {
        setBounds(0, 0, 0, 1, 1, 1);
    }

    /**
     * Nothing to recompute, because the bounds never vary with state and the box from setBounds()
     * stands.
     */
    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {}

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {}

}
