// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutEntityTeleport implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final int b; // x, fixed point (32 per block)
	private final int c; // y, fixed point
	private final int d; // z, fixed point
	private final byte e; // yaw, 256 per turn
	private final byte f; // pitch, 256 per turn
	private final boolean g; // on ground

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
