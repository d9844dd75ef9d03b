package gg.norralix.botapi.math.position;

import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.vector.Vector3D;

import org.eclipse.jdt.annotation.Nullable;

/**
 * An immutable axis-aligned box. Every operation returns a new box.
 */
public class BoundingBox {

    public static final BoundingBox EMPTY = new BoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);

    public final double minX, minY, minZ;
    public final double maxX, maxY, maxZ;

    /**
     * The box between two opposite corners, given in any order.
     */
    public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /**
     * Stretches the box along the given movement: a negative amount moves the min side, a positive
     * one the max side. The result covers every position the box passes through.
     */
    public BoundingBox addCoord(double x, double y, double z) {
        return new BoundingBox(
                x < 0.0D ? minX + x : minX,
                y < 0.0D ? minY + y : minY,
                z < 0.0D ? minZ + z : minZ,
                x > 0.0D ? maxX + x : maxX,
                y > 0.0D ? maxY + y : maxY,
                z > 0.0D ? maxZ + z : maxZ);
    }

    /**
     * Grows the box by the given amounts on both sides of each axis; negative amounts shrink it.
     */
    public BoundingBox expand(double x, double y, double z) {
        return new BoundingBox(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    /**
     * Shrinks the box by the given amounts on both sides of each axis.
     */
    public BoundingBox contract(double x, double y, double z) {
        return expand(-x, -y, -z);
    }

    public BoundingBox offset(double x, double y, double z) {
        return new BoundingBox(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    /**
     * Clips a movement of other along X against this box. If the two boxes overlap on Y and Z and
     * other moves toward this box, the move is cut so other stops at this box's face; otherwise
     * offsetX comes back unchanged.
     */
    public double calculateXOffset(BoundingBox other, double offsetX) {
        if (other.maxY <= minY || other.minY >= maxY || other.maxZ <= minZ || other.minZ >= maxZ) {
            return offsetX;
        }
        if (offsetX > 0.0D && other.maxX <= minX) {
            offsetX = Math.min(offsetX, minX - other.maxX);
        } else if (offsetX < 0.0D && other.minX >= maxX) {
            offsetX = Math.max(offsetX, maxX - other.minX);
        }
        return offsetX;
    }

    /**
     * Like calculateXOffset, for a movement along Y (overlap needed on X and Z).
     */
    public double calculateYOffset(BoundingBox other, double offsetY) {
        if (other.maxX <= minX || other.minX >= maxX || other.maxZ <= minZ || other.minZ >= maxZ) {
            return offsetY;
        }
        if (offsetY > 0.0D && other.maxY <= minY) {
            offsetY = Math.min(offsetY, minY - other.maxY);
        } else if (offsetY < 0.0D && other.minY >= maxY) {
            offsetY = Math.max(offsetY, maxY - other.minY);
        }
        return offsetY;
    }

    /**
     * Like calculateXOffset, for a movement along Z (overlap needed on X and Y).
     */
    public double calculateZOffset(BoundingBox other, double offsetZ) {
        if (other.maxX <= minX || other.minX >= maxX || other.maxY <= minY || other.minY >= maxY) {
            return offsetZ;
        }
        if (offsetZ > 0.0D && other.maxZ <= minZ) {
            offsetZ = Math.min(offsetZ, minZ - other.maxZ);
        } else if (offsetZ < 0.0D && other.minZ >= maxZ) {
            offsetZ = Math.max(offsetZ, maxZ - other.minZ);
        }
        return offsetZ;
    }

    /**
     * True when the boxes overlap with positive volume; boxes that only touch do not intersect.
     */
    public boolean intersectsWith(BoundingBox other) {
        return other.maxX > minX && other.minX < maxX
                && other.maxY > minY && other.minY < maxY
                && other.maxZ > minZ && other.minZ < maxZ;
    }

    /**
     * True when the point lies strictly inside; points on a face are outside.
     */
    public boolean isVecInside(double x, double y, double z) {
        return x > minX && x < maxX && y > minY && y < maxY && z > minZ && z < maxZ;
    }

    public boolean isVecInside(Vector3D vec) {
        return isVecInside(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    /**
     * Where the segment from start to end first enters this box, with the face it crosses, or null
     * when it does not cross a face. A segment starting inside the box crosses no face on its way
     * in, so callers check isVecInside(start) first. The block coordinates reported are those of
     * the block containing the hit point.
     */
    public @Nullable MovingObjectPosition calculateIntercept(Vector3D start, Vector3D end) {
        Vector3D[] hits = {
                start.getIntermediateWithXValue(end, minX),
                start.getIntermediateWithXValue(end, maxX),
                start.getIntermediateWithYValue(end, minY),
                start.getIntermediateWithYValue(end, maxY),
                start.getIntermediateWithZValue(end, minZ),
                start.getIntermediateWithZValue(end, maxZ) };
        EnumFacing[] faces = { EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH,
                EnumFacing.SOUTH };

        Vector3D closest = null;
        EnumFacing facing = null;
        for (int i = 0; i < hits.length; i++) {
            Vector3D hit = hits[i];
            // A plane crossing counts only inside that face's rectangle, edges included.
            if (hit == null || !isOnFace(hit, faces[i].getAxis())) {
                continue;
            }
            if (closest == null || start.squareDistanceTo(hit) < start.squareDistanceTo(closest)) {
                closest = hit;
                facing = faces[i];
            }
        }

        if (closest == null) {
            return null;
        }
        return new MovingObjectPosition(closest, facing, MathHelper.floor_double(closest.xCoord),
                MathHelper.floor_double(closest.yCoord), MathHelper.floor_double(closest.zCoord));
    }

    /**
     * Whether a point on a plane perpendicular to the given axis lies within the box's extent on
     * the other two axes.
     */
    private boolean isOnFace(Vector3D vec, EnumFacing.Axis axis) {
        boolean inX = vec.xCoord >= minX && vec.xCoord <= maxX;
        boolean inY = vec.yCoord >= minY && vec.yCoord <= maxY;
        boolean inZ = vec.zCoord >= minZ && vec.zCoord <= maxZ;
        switch (axis) {
            case X:
                return inY && inZ;
            case Y:
                return inX && inZ;
            default:
                return inX && inY;
        }
    }

    @Override
    public BoundingBox clone() {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
