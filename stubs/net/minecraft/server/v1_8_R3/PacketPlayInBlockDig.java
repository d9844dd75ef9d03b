// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayInBlockDig implements Packet<PacketListenerPlayIn> {

	private final BlockPosition a;
	private final EnumDirection b; // face
	private final EnumPlayerDigType c;

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

	public enum EnumPlayerDigType {
		START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM
	}

}
