/*
 * Standing sign that takes all its shape and collision behaviour unchanged from the sign base
 * class.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockStandingSign extends ClientBlockSign {
    public ClientBlockStandingSign(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }
}
