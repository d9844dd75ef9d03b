// Stand-in for the 1.8.8 server's class of this name: a box from (a, b, c) to (d, e, f).
package net.minecraft.server.v1_8_R3;

public class AxisAlignedBB {

	public final double a, b, c, d, e, f;

	public AxisAlignedBB(final double minX, final double minY, final double minZ, final double maxX,
			final double maxY, final double maxZ) {
		this.a = minX;
		this.b = minY;
		this.c = minZ;
		this.d = maxX;
		this.e = maxY;
		this.f = maxZ;
	}

	/**
	 * Whether the two boxes overlap; boxes that only touch do not.
	 */
	public boolean intersects(final AxisAlignedBB other) {
		return other.d > a && other.a < d && other.e > b && other.b < e && other.f > c && other.c < f;
	}

}
