/*
 * Builds a trapdoor's shape from its metadata. The constructor decodes the open flag (bit 4), the
 * facing (bits 0–1) and the half (bit 8) once. setBounds(ClientBlock) turns those three fields
 * into a thin slab-shaped box. getCollisionBoundingBox refreshes the bounds through
 * setBlockBoundsBasedOnState before delegating to the superclass, so that call sees the
 * state-based shape. Entity collisions are ignored.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.world.ClientWorld;

public class ClientBlockTrapDoor extends ClientBlock {

    /**
     * Decoded once in the constructor and never changed afterwards, so this object stays tied to
     * the metadata it was built with.
     */
    boolean open;
    EnumFacing facing;
    DoorHalf half;

    public ClientBlockTrapDoor(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
        super(world, blockX, blockY, blockZ, id, metadata);

        // Example: metadata 13 (binary 1101) gives open (bit 4 set), facing SOUTH (13 & 3 = 1) and
        // the TOP half (bit 8 set).
        open = (metadata & 4) != 0;
        facing = getFacing(metadata);
        half = (metadata & 8) == 0 ? DoorHalf.BOTTOM : DoorHalf.TOP;
    }

    protected static EnumFacing getFacing(final int meta) {
        EnumFacing enumfacing;

        // Only the low two bits choose the facing; the value 3 falls through to the default branch
        // and yields EAST.
        switch (meta & 3) {
            case 0:
                enumfacing = EnumFacing.NORTH;
                break;
            case 1:
                enumfacing = EnumFacing.SOUTH;
                break;
            case 2:
                enumfacing = EnumFacing.WEST;
                break;
            default:
                enumfacing = EnumFacing.EAST;
        }

        return enumfacing;
    }

    @Override
    public void setBounds() {
        setBounds(0, 0, 0, 1, 1, 1);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
        // The no-argument setBounds() leaves a 0..1 cube, so the bounds must be recomputed from
        // the decoded state before delegating.
        setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
        return super.getCollisionBoundingBox(worldIn, blockX, blockY, blockZ, block);
    }

    @Override
    public void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
        setBounds(this);
    }

    /**
     * The argument is unused, and the box comes from this object's own fields. A closed trapdoor
     * is a 0.1875-thick plate at the bottom or the top of the cell. An open one replaces that
     * plate with a 0.1875-thick wall, whatever its half. For example, open NORTH gives z from
     * 0.8125 to 1.
     */
    public void setBounds(ClientBlock state) {
        boolean isTop = this.half == DoorHalf.TOP;

        if (isTop) {
            setBounds(0, 0.8125, 0, 1, 1, 1);
        } else {
            setBounds(0, 0, 0, 1, 0.1875, 1);
        }

        // These calls overwrite the half-based bounds set above. Only one facing can match, so at
        // most one of them applies.
        if (open) {
            if (facing == EnumFacing.NORTH) {
                setBounds(0, 0, 0.8125, 1, 1, 1);
            }

            if (facing == EnumFacing.SOUTH) {
                setBounds(0, 0, 0, 1, 1, 0.1875);
            }

            if (facing == EnumFacing.WEST) {
                setBounds(0.8125, 0, 0, 1, 1, 1);
            }

            if (facing == EnumFacing.EAST) {
                setBounds(0, 0, 0, 0.1875, 1, 1);
            }
        }
    }

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientEntity clientEntity) {}

    @Override
    public void onEntityCollidedWithBlock(ClientWorld world, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity clientEntity) {}

    /**
     * Which half of the cell a closed trapdoor occupies. toString() and getName() both return the
     * lowercase name passed to the constructor.
     */
    public enum DoorHalf {
        TOP("top"),
        BOTTOM("bottom");

        private final String name;

        public String toString() {
            return this.name;
        }

        DoorHalf(final String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }
}
