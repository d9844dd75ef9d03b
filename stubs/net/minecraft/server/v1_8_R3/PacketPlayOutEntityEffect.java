// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutEntityEffect implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final byte b; // effect id
	private final byte c; // amplifier
	private final int d; // duration in ticks
	private final byte e; // 1 hides the particles

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
