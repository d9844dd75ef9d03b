// Stand-in for the 1.8.8 server's class of this name: a block's x, y and z.
package net.minecraft.server.v1_8_R3;

public class BlockPosition {

	protected int x, y, z;

	public BlockPosition(final int x, final int y, final int z) {
		this.x = x;
		this.y = y;
		this.z = z;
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

	/**
	 * A position that is moved in place, so one object serves a whole loop.
	 */
	public static class MutableBlockPosition extends BlockPosition {

		public MutableBlockPosition() {
			super(0, 0, 0);
		}

		public MutableBlockPosition c(final int x, final int y, final int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

	}

}
