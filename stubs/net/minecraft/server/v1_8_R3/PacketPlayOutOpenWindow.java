// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutOpenWindow implements Packet<PacketListenerPlayOut> {

	private final int a; // window id
	private final String b; // window type
	private final IChatBaseComponent c; // title
	private final int d; // slot count
	private final int e; // entity id (horse windows)

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
