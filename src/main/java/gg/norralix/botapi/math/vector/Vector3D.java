package gg.norralix.botapi.math.vector;

import org.eclipse.jdt.annotation.Nullable;

/**
 * An immutable point or direction in world space. Every operation returns a new vector.
 */
public class Vector3D {

    public final double xCoord;

    public final double yCoord;

    public final double zCoord;

    public Vector3D(double x, double y, double z) {
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }

    public Vector3D addVector(double x, double y, double z) {
        return new Vector3D(this.xCoord + x, this.yCoord + y, this.zCoord + z);
    }

    public double squareDistanceTo(Vector3D vec) {
        final double dX = vec.xCoord - this.xCoord;
        final double dY = vec.yCoord - this.yCoord;
        final double dZ = vec.zCoord - this.zCoord;
        return dX * dX + dY * dY + dZ * dZ;
    }

    public double distanceTo(Vector3D vec) {
        return Math.sqrt(this.squareDistanceTo(vec));
    }

    /**
     * The cross product of the two vectors projected onto the horizontal X/Z plane
     * (x * other.z - z * other.x); Y is ignored.
     */
    public float crossProduct2D(Vector3D vec) {
        return (float) (this.xCoord * vec.zCoord - this.zCoord * vec.xCoord);
    }

    /**
     * Returns the point on the segment from this vector to end whose X equals x, or null when the
     * segment does not reach x or runs parallel to the X plane.
     */
    public @Nullable Vector3D getIntermediateWithXValue(Vector3D end, double x) {
        final double dX = end.xCoord - this.xCoord;
        if (dX * dX < 1.0E-7D) {
            return null;
        }
        return this.pointAt((x - this.xCoord) / dX, end);
    }

    /**
     * Like getIntermediateWithXValue, for the Y coordinate.
     */
    public @Nullable Vector3D getIntermediateWithYValue(Vector3D end, double y) {
        final double dY = end.yCoord - this.yCoord;
        if (dY * dY < 1.0E-7D) {
            return null;
        }
        return this.pointAt((y - this.yCoord) / dY, end);
    }

    /**
     * Like getIntermediateWithXValue, for the Z coordinate.
     */
    public @Nullable Vector3D getIntermediateWithZValue(Vector3D end, double z) {
        final double dZ = end.zCoord - this.zCoord;
        if (dZ * dZ < 1.0E-7D) {
            return null;
        }
        return this.pointAt((z - this.zCoord) / dZ, end);
    }

    /**
     * The point a fraction t of the way to end, or null when t lies outside [0, 1].
     */
    private @Nullable Vector3D pointAt(double t, Vector3D end) {
        if (t < 0.0D || t > 1.0D) {
            return null;
        }
        return new Vector3D(this.xCoord + (end.xCoord - this.xCoord) * t,
                this.yCoord + (end.yCoord - this.yCoord) * t,
                this.zCoord + (end.zCoord - this.zCoord) * t);
    }
}
