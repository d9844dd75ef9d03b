/*
 * Full-cube stained glass block that reacts to no entity collision.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockStainedGlass extends ClientBlockCube {
    public ClientBlockStainedGlass(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    /**
     * Both collision overloads are left empty, so a collision leaves the entity's motion and state
     * as they were.
     */
    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {

    }
}
