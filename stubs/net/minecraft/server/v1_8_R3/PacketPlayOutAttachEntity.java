// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutAttachEntity implements Packet<PacketListenerPlayOut> {

	private final int a; // leash (1) or ride (0)
	private final int b; // entity id
	private final int c; // vehicle id, -1 to detach

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
