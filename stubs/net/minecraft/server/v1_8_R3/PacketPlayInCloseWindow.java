// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayInCloseWindow implements Packet<PacketListenerPlayIn> {

	private final int a; // window id

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

}
