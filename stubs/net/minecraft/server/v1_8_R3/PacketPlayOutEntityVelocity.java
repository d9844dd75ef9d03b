// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutEntityVelocity implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final int b; // velocity x, 8000 per block a tick
	private final int c; // velocity y
	private final int d; // velocity z

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
