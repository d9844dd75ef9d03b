// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutSpawnEntity implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final int b; // x, fixed point (32 per block)
	private final int c; // y, fixed point
	private final int d; // z, fixed point
	private final int e; // velocity x, 8000 per block a tick
	private final int f; // velocity y
	private final int g; // velocity z
	private final int h; // yaw, 256 per turn
	private final int i; // pitch, 256 per turn
	private final int j; // object type
	private final int k; // object data

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
