/*
 * Models a brewing stand as a thin central rod above a full-width base plate. Three bottle-slot
 * flags come from the low bits of metadata. Collision queries add two boxes, and the plate's
 * bounds are the ones left set afterwards.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

public class ClientBlockBrewingStand extends ClientBlock {

    boolean[] hasBottle = new boolean[3];

    public ClientBlockBrewingStand(ClientWorld world, int x, int y, int z, int id, int metadata) {
        super(world, x, y, z, id, metadata);

        // Bit i of the metadata sets slot i; for example, metadata 5 marks slots 0 and 2.
        for (int i = 0; i < 3; i++) {
            hasBottle[i] = (metadata & (1 << i)) > 0;
        }
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block,
            ClientEntity clientEntity) {
    }

    @Override
    public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state,
            BoundingBox mask, List<BoundingBox> list) {
        // The rod's bounds are set and added first, then the plate's, so one query adds both boxes
        // to the list.
        this.setBounds(0.4375, 0.0, 0.4375,
                0.5625, 0.875, 0.5625);
        super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
        this.setBlockBoundsForItemRender();
        super.addCollisionBoxesToList(worldIn, blockX, blockY, blockZ, state, mask, list);
    }

    public void setBlockBoundsForItemRender() {
        this.setBounds(0.0, 0.0, 0.0,
                1.0, 0.125, 1.0);
    }

    @Override
    public void setBounds() {
        this.setBounds(0.4375, 0.0, 0.4375,
                0.5625, 0.875, 0.5625);
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {

    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ,
            ClientEntity clientEntity) {
    }
}
