/*
 * Models buttons as blocks with no collision box that are not full cubes. The constructor decodes
 * the facing from the low three bits of metadata and the pressed state from bit 8.
 * setBlockBoundsBasedOnState then builds a 0.375 by 0.25 box flat against the matching face, half
 * as deep when the button is pressed. The Wood and Stone subclasses add nothing beyond their type.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public class ClientBlockButton extends ClientBlock {

    EnumFacing facing;
    boolean powered;

    public ClientBlockButton(ClientWorld world, int x, int y, int z, int id, int metadata) {
        super(world, x, y, z, id, metadata);

        // Values 0 to 4 map to DOWN, EAST, WEST, SOUTH and NORTH, and 5 to 7 all map to UP. For
        // example, metadata 11 is 3 with bit 8 set, which gives a pressed SOUTH button.
        switch (metadata & 7) {
        case 0:
            facing = EnumFacing.DOWN;
            break;
        case 1:
            facing = EnumFacing.EAST;
            break;
        case 2:
            facing = EnumFacing.WEST;
            break;
        case 3:
            facing = EnumFacing.SOUTH;
            break;
        case 4:
            facing = EnumFacing.NORTH;
            break;
        default:
            facing = EnumFacing.UP;
            break;
        }

        powered = (metadata & 8) > 0;
    }

    @Override
    public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state) {
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        // The world's block at this position is passed in, but the shape comes from this
        // instance's facing and powered fields.
        updateBlockBounds(worldIn.getBlockAt(blockX, blockY, blockZ));
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block,
            ClientEntity clientEntity) {
    }

    private void updateBlockBounds(ClientBlock state) {
        // A pressed button sticks out half as far
        float pressDepth = (this.powered ? 1 : 2) / 16F;

        // Each case puts the box against one face, pressDepth deep. For example, an unpressed EAST
        // button spans x 0 to 0.125, y 0.375 to 0.625 and z 0.3125 to 0.6875.
        switch (facing) {
        case EAST:
            this.setBounds(0.0, 0.375, 0.3125,
                    pressDepth, 0.625, 0.6875);
            break;
        case WEST:
            this.setBounds(1.0F - pressDepth, 0.375, 0.3125,
                    1.0, 0.625, 0.6875);
            break;
        case SOUTH:
            this.setBounds(0.3125, 0.375, 0.0,
                    0.6875, 0.625, pressDepth);
            break;
        case NORTH:
            this.setBounds(0.3125, 0.375, 1.0F - pressDepth,
                    0.6875, 0.625, 1.0);
            break;
        case UP:
            this.setBounds(0.3125, 0.0, 0.375,
                    0.6875, 0.0F + pressDepth, 0.625);
            break;
        case DOWN:
            this.setBounds(0.3125, 1.0F - pressDepth, 0.375,
                    0.6875, 1.0, 0.625);
            break;
        // The constructor only ever sets one of the six facings handled above, so this branch
        // leaves the bounds unchanged.
        default:
            break;
        }
    }

    @Override
    public void setBounds() {
        // The default bounds have zero depth at z 1.0 until the state-based bounds replace them.
        this.setBounds(0.3125, 0.375, 1.0,
                0.6875, 0.625, 1.0);
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ,
            ClientEntity clientEntity) {
    }

    public EnumFacing getFacing() {
        return facing;
    }

    public boolean isPowered() {
        return powered;
    }

    public static class Wood extends ClientBlockButton {
        public Wood(ClientWorld world, int x, int y, int z, int id, int metadata) {
            super(world, x, y, z, id, metadata);
        }
    }

    public static class Stone extends ClientBlockButton {
        public Stone(ClientWorld world, int x, int y, int z, int id, int metadata) {
            super(world, x, y, z, id, metadata);
        }
    }
}
