package gg.norralix.botapi.math.position;

import gg.norralix.botapi.math.vector.Vector3D;

/**
 * Where a ray hit a box: the hit point, the face it entered through and the block coordinates.
 */
public class MovingObjectPosition {

    public final Vector3D hitVec;

    public final EnumFacing sideHit;

    public final int blockX, blockY, blockZ;

    public MovingObjectPosition(Vector3D hitVec, EnumFacing sideHit, int blockX, int blockY, int blockZ) {
        this.hitVec = hitVec;
        this.sideHit = sideHit;
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
    }
}
