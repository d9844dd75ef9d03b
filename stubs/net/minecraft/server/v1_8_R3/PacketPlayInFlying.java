// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.Getter;
import lombok.experimental.Accessors;

// Alone it says only whether the player is on the ground; the subclasses also carry a position, a look or both.
@Getter
public class PacketPlayInFlying implements Packet<PacketListenerPlayIn> {

	protected double x, y, z;
	protected float yaw, pitch;
	protected boolean onGround;
	@Accessors(fluent = true)
	protected boolean hasPos, hasLook;

	public PacketPlayInFlying(final boolean onGround) {
		this.onGround = onGround;
	}

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

	public static class PacketPlayInPosition extends PacketPlayInFlying {

		public PacketPlayInPosition(final double x, final double y, final double z, final boolean onGround) {
			super(onGround);
			this.x = x;
			this.y = y;
			this.z = z;
			this.hasPos = true;
		}

	}

	public static class PacketPlayInLook extends PacketPlayInFlying {

		public PacketPlayInLook(final float yaw, final float pitch, final boolean onGround) {
			super(onGround);
			this.yaw = yaw;
			this.pitch = pitch;
			this.hasLook = true;
		}

	}

	public static class PacketPlayInPositionLook extends PacketPlayInFlying {

		public PacketPlayInPositionLook(final double x, final double y, final double z, final float yaw,
				final float pitch, final boolean onGround) {
			super(onGround);
			this.x = x;
			this.y = y;
			this.z = z;
			this.yaw = yaw;
			this.pitch = pitch;
			this.hasPos = true;
			this.hasLook = true;
		}

	}

}
