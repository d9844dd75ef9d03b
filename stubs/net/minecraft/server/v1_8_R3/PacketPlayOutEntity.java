// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutEntity implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final byte b; // move x, fixed point (32 per block)
	private final byte c; // move y
	private final byte d; // move z
	private final byte e; // yaw, 256 per turn
	private final byte f; // pitch, 256 per turn
	private final boolean g; // on ground
	private final boolean h; // carries a look

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

	public static class PacketPlayOutRelEntityMove extends PacketPlayOutEntity {

		public PacketPlayOutRelEntityMove(final int a, final byte b, final byte c, final byte d, final boolean g) {
			super(a, b, c, d, (byte) 0, (byte) 0, g, false);
		}

	}

	public static class PacketPlayOutEntityLook extends PacketPlayOutEntity {

		public PacketPlayOutEntityLook(final int a, final byte e, final byte f, final boolean g) {
			super(a, (byte) 0, (byte) 0, (byte) 0, e, f, g, true);
		}

	}

	public static class PacketPlayOutRelEntityMoveLook extends PacketPlayOutEntity {

		public PacketPlayOutRelEntityMoveLook(final int a, final byte b, final byte c, final byte d, final byte e,
				final byte f, final boolean g) {
			super(a, b, c, d, e, f, g, true);
		}

	}

}
