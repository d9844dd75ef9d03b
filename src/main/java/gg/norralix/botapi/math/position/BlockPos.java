/*
 * Holds integer block coordinates floored from doubles, builds shifted positions with up and down,
 * and hashes from all three coordinates so equal positions hash alike.
 */
package gg.norralix.botapi.math.position;

import gg.norralix.botapi.math.MathHelper;

/**
 * An immutable block position. Two positions are equal when their coordinates are.
 */
public class BlockPos {

    private final int x, y, z;

    /**
     * Each coordinate is floored to the block containing it, so -0.5 gives -1.
     */
    public BlockPos(double x, double y, double z) {
        this.x = MathHelper.floor_double(x);
        this.y = MathHelper.floor_double(y);
        this.z = MathHelper.floor_double(z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos up() {
        return up(1);
    }

    public BlockPos up(int n) {
        // The ints pass through the double constructor, and flooring a whole number leaves it
        // unchanged, so the position only moves by n.
        return new BlockPos(x, y + n, z);
    }

    public BlockPos down() {
        return new BlockPos(x, y - 1, z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses such as Node, which then compare by coordinates
        // alone.
        if (!(obj instanceof BlockPos)) {
            return false;
        }
        BlockPos other = (BlockPos) obj;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        // Example: (1, 2, 3) gives (2 + 93) * 31 + 1 = 2946.
        return (y + z * 31) * 31 + x;
    }
}
