/*
 * Stained glass pane that takes all its shape and collision behaviour unchanged from the pane base
 * class.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockStainedGlassPane extends ClientBlockPane {
    public ClientBlockStainedGlassPane(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }
}
