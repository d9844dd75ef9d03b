/*
 * Abstract slab that, for single slabs only, decodes bit 8 of the metadata into TOP or BOTTOM and
 * reports it through getHalf().
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.math.position.EnumHalf;
import gg.norralix.botapi.world.ClientWorld;

public abstract class ClientBlockWoodSlab extends ClientBlockSlab {

    EnumHalf half;

    public ClientBlockWoodSlab(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);

        // Double slabs skip this, which leaves half null, so getHalf() returns null for them.
        if (!isDouble()) {
            this.half = (metadata & 8) == 0 ? EnumHalf.BOTTOM : EnumHalf.TOP;
        }
    }

    @Override
    public EnumHalf getHalf() {
        return half;
    }

}
