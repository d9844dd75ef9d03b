// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayInWindowClick implements Packet<PacketListenerPlayIn> {

	private final int a; // window id
	private final short b; // slot
	private final int c; // button
	private final short d; // action number
	private final ItemStack e; // clicked item, null for none
	private final int f; // mode

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

}
