// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutNamedEntitySpawn implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final UUID b; // player uuid
	private final int c; // x, fixed point (32 per block)
	private final int d; // y, fixed point
	private final int e; // z, fixed point
	private final byte f; // yaw, 256 per turn
	private final byte g; // pitch, 256 per turn
	private final int h; // held item id
	private final Object[] j; // metadata

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
