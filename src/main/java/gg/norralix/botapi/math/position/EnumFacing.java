package gg.norralix.botapi.math.position;

/**
 * The six block faces. The constant names match the server's direction enum, which the serverbound
 * translator maps by name. The declaration order is the front index read from block metadata:
 * DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5. North is -Z, south +Z, west -X, east +X.
 */
public enum EnumFacing {
    DOWN(-1, Axis.Y),
    UP(-1, Axis.Y),
    NORTH(2, Axis.Z),
    SOUTH(0, Axis.Z),
    WEST(1, Axis.X),
    EAST(3, Axis.X);

    /**
     * The horizontal facings ordered by horizontal index: SOUTH, WEST, NORTH, EAST.
     */
    private static final EnumFacing[] HORIZONTALS = { SOUTH, WEST, NORTH, EAST };

    private static final EnumFacing[] VALUES = values();

    private final int horizontalIndex;

    private final Axis axis;

    private EnumFacing(final int horizontalIndex, final Axis axis) {
        this.horizontalIndex = horizontalIndex;
        this.axis = axis;
    }

    /**
     * The index in SOUTH, WEST, NORTH, EAST order, or -1 for DOWN and UP.
     */
    public int getHorizontalIndex() {
        return this.horizontalIndex;
    }

    public Axis getAxis() {
        return this.axis;
    }

    /**
     * The facing with the given front index. Values outside 0..5 wrap around, so the whole
     * metadata value can be passed.
     */
    public static EnumFacing getFront(final int index) {
        return VALUES[Math.floorMod(index, VALUES.length)];
    }

    /**
     * The horizontal facing with the given index; values outside 0..3 wrap around.
     */
    public static EnumFacing getHorizontal(final int index) {
        return HORIZONTALS[Math.floorMod(index, HORIZONTALS.length)];
    }

    public enum Axis {
        X, Y, Z
    }
}
