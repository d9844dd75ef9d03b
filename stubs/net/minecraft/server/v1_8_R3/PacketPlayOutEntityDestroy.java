// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.Getter;

@Getter
public class PacketPlayOutEntityDestroy implements Packet<PacketListenerPlayOut> {

	private final int[] a; // entity ids

	public PacketPlayOutEntityDestroy(final int... a) {
		this.a = a;
	}

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
