// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutBlockChange implements Packet<PacketListenerPlayOut> {

	private final BlockPosition a;
	private final IBlockData block;

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
