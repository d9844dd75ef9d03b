// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PacketPlayInKeepAlive implements Packet<PacketListenerPlayIn> {

	private int a; // keep-alive id, answering the server's PacketPlayOutKeepAlive

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

}
