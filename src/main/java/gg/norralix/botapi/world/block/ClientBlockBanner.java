/*
 * Models banners as passable blocks with no collision box that are not full cubes and ignore
 * entity contact. The base class gives a centered 0.5 by 0.5 column one block tall. Hanging
 * decodes a facing from metadata and replaces that column with a thin plate against one side.
 * Standing keeps the column and stores the raw metadata as its rotation.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

import org.eclipse.jdt.annotation.Nullable;

public abstract class ClientBlockBanner extends ClientBlock {
    public ClientBlockBanner(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);
    }

    @Override
    public void setBounds() {
        // A half-width of 0.25 about the center 0.5 gives x and z from 0.25 to 0.75.
        float halfWidth = 0.25F;
        float height = 1.0F;
        this.setBounds(0.5F - halfWidth, 0.0, 0.5F - halfWidth,
                0.5F + halfWidth, height, 0.5F + halfWidth);
    }

    @Override
    public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock state) {
        return null;
    }

    @Override
    public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        return true;
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        // The base shape ignores world state and always resets to the centered column.
        setBounds();
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld worldObj, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {
    }

    public static class Hanging extends ClientBlockBanner {
        EnumFacing facing;

        public Hanging(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
            super(world, blockX, blockY, blockZ, id, metadata);
            // getFront gets the whole metadata value; up or down is replaced by NORTH, so only
            // horizontal facings reach the switch below.
            facing = EnumFacing.getFront(metadata);

            if (facing.getAxis() == EnumFacing.Axis.Y) {
                facing = EnumFacing.NORTH;
            }
        }

        @Override
        public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
            float minY = 0.0F, maxY = 0.78125F, minX = 0.0F, maxX = 1.0F, depth = 0.125F;
            // Full-cube bounds are set first, then every branch of the switch overwrites them.
            setBounds(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);

            // Each case places a plate 0.125 deep and 0.78125 tall against one face. For example,
            // SOUTH spans z 0 to 0.125, while NORTH falls to default and spans z 0.875 to 1.
            switch (facing) {
            case SOUTH:
                setBounds(minX, minY, 0.0,
                        maxX, maxY, depth);
                break;
            case WEST:
                setBounds(1.0F - depth, minY, minX,
                        1.0, maxY, maxX);
                break;
            case EAST:
                setBounds(0.0, minY, minX,
                        depth, maxY, maxX);
                break;
            default:
                setBounds(minX, minY, 1.0F - depth,
                        maxX, maxY, 1.0);
                break;
            }
        }

        public EnumFacing getFacing() {
            return facing;
        }
    }

    public static class Standing extends ClientBlockBanner {
        int rotation;

        public Standing(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
            super(world, blockX, blockY, blockZ, id, metadata);
            // The whole metadata value is kept, unmasked, as the rotation.
            rotation = metadata;
        }

        public int getRotation() {
            return rotation;
        }
    }
}
