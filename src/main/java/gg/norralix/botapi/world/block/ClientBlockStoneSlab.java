/*
 * Abstract slab block that, for double slabs, reads bit 8 of the metadata into a seamless flag
 * exposed through isSeamless().
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public abstract class ClientBlockStoneSlab extends ClientBlockSlab {
    boolean seamless;

    public ClientBlockStoneSlab(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);

        // Single slabs skip this, so seamless keeps its default of false.
        if (isDouble()) {
            this.seamless = (metadata & 8) != 0;
        }
    }

    public boolean isSeamless() {
        return seamless;
    }

}
