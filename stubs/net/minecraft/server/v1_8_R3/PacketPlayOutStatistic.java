// Stand-in for the 1.8.8 server's packet of this name: the bot API drops it, so it carries no data.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutStatistic implements Packet<PacketListenerPlayOut> {

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
