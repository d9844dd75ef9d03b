/*
 * Models an anvil. The constructor decodes facing and damage from metadata once. The box is a full
 * block in height, narrowed to 0.75 along one horizontal axis depending on the facing. It is not a
 * full cube, and entity contact does nothing.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockAnvil extends ClientBlock {

    int damage;
    EnumFacing facing;

    public ClientBlockAnvil(ClientWorld world, int x, int y, int z, int id, int metadata) {
        super(world, x, y, z, id, metadata);

        // Bits 0-1 select the horizontal facing, and bits 2-3 give the damage, 0 to 2. Example:
        // metadata 6 gives getHorizontal(2) and damage 1, metadata 9 damage 2.
        facing = EnumFacing.getHorizontal(metadata & 3);
        damage = (metadata & 12) >> 2;
    }

    @Override
    public void setBounds() {
        // Default bounds used before any world state is known; they match the non-X-axis case
        // below.
        setBounds(0.125, 0.0, 0.0,
                0.875, 1.0, 1.0);
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {

        // A facing on the X axis narrows the box along Z, from 0.125 to 0.875. Any other facing
        // narrows it along X instead.
        if (facing.getAxis() == EnumFacing.Axis.X) {
            setBounds(0.0, 0.0, 0.125,
                    1.0, 1.0, 0.875);
        } else {
            setBounds(0.125, 0.0, 0.0,
                    0.875, 1.0, 1.0);
        }
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ,
            ClientEntity clientEntity) {
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block,
            ClientEntity clientEntity) {
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    public int getDamage() {
        return damage;
    }

    public EnumFacing getFacing() {
        return facing;
    }
}
