// Stand-in for the 1.8.8 server's packet of this name: the swing carries no data.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInArmAnimation implements Packet<PacketListenerPlayIn> {

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

}
