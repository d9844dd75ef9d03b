/*
 * Full cube whose collision box stops an eighth short of the top, and which slows entities through
 * the collision overload that takes the block.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockSoulSand extends ClientBlockCube {
    public ClientBlockSoulSand(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
        // With blockY 64 the box top is 64.875, so the solid part ends 0.125 below the block's top
        // face.
        float offset = 0.125F;
        return new BoundingBox(blockX, blockY, blockZ,
        	    (double) blockX + 1, (double) blockY + 1 - offset, (double) blockZ + 1);
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {

    }

    /**
     * Cuts horizontal motion to 40 percent on each call, so motX 0.5 becomes 0.2; vertical motion
     * is untouched, and the other overload does nothing.
     */
    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
        clientEntity.multiplyMotX(0.4);
        clientEntity.multiplyMotZ(0.4);
    }
}
