// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutEntityHeadRotation implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final byte b; // head yaw, 256 per turn

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
