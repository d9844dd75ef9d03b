// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutLogin implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final boolean b; // hardcore
	private final WorldSettings.EnumGamemode c;
	private final int d; // dimension
	private final EnumDifficulty e;
	private final int f; // max players
	private final WorldType g;
	private final boolean h; // reduced debug info

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
