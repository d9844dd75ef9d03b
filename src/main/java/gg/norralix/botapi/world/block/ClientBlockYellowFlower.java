/*
 * Flower block whose type is fixed: getBlockType() returns YELLOW for any metadata, and everything
 * else comes from ClientBlockFlower.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockYellowFlower extends ClientBlockFlower {

    public ClientBlockYellowFlower(final ClientWorld world, final int blockX, final int blockY, final int blockZ, final int id, final int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    @Override
    public EnumFlowerColor getBlockType() {
        return EnumFlowerColor.YELLOW;
    }

}
