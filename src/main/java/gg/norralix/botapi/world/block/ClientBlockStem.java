/*
 * Bush-derived block with a thin, centred, low default shape.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockStem extends ClientBlockBush {
    public ClientBlockStem(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    @Override
    public void setBounds() {
        float offset = 0.125f;
        // The box spans 0.375 to 0.625 on x and z, a quarter of a block wide, and rises to 0.25.
        this.setBounds(0.5f - offset, 0.0, 0.5f - offset, 0.5f + offset, 0.25, 0.5f + offset);
    }
}
