/*
 * Full-cube TNT block whose two entity-collision callbacks are empty, so this class does nothing
 * when an entity touches it.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockTNT  extends ClientBlockCube {
    public ClientBlockTNT(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    /**
     * Both overloads, with and without the ClientBlock argument, are overridden as no-ops, so
     * neither collision path runs any code here.
     */
    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {}

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {}
}
