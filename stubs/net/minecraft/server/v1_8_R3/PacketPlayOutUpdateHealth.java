// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutUpdateHealth implements Packet<PacketListenerPlayOut> {

	private final float a; // health
	private final int b; // food
	private final float c; // saturation

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
