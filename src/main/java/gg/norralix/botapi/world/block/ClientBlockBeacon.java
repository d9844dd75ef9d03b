/*
 * Models a beacon as a cube block that reports itself as not a full cube. It otherwise keeps the
 * cube base's collision behaviour, and both entity-contact callbacks do nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockBeacon extends ClientBlockCube {

    public ClientBlockBeacon(ClientWorld world, int x, int y, int z, int id, int metadata) {
        super(world, x, y, z, id, metadata);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }


    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ,
                                          ClientEntity clientEntity) {
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block,
                                          ClientEntity clientEntity) {
    }
}
