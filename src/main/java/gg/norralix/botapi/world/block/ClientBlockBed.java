/*
 * Models one half of a bed as a full-width slab 0.5625 tall. The constructor reads the facing,
 * whether this is the head half, and whether it is occupied from metadata. The bounds do not
 * depend on world state, and entity contact does nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockBed extends ClientBlockDirectional {

    boolean head, occupied;

    public ClientBlockBed(ClientWorld world, int x, int y, int z, int id, int metadata) {
        super(world, x, y, z, id, metadata);
        // Bit 8 marks the head. Bit 4 counts as occupied only on the head, so metadata 4 gives
        // head false and occupied false, while metadata 12 makes both true.
        head = (metadata & 8) > 0;
        occupied = (metadata & 4) > 0 && head;
        facing = EnumFacing.getHorizontal(metadata);
    }

    @Override
    public void setBounds() {
        setBedBounds();
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block,
            ClientEntity clientEntity) {
    }

    private void setBedBounds() {
        float height = 0.5625F;
        this.setBounds(0.0, 0.0, 0.0, 1.0, height, 1.0);
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        setBounds();
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ,
            ClientEntity clientEntity) {
    }
}
