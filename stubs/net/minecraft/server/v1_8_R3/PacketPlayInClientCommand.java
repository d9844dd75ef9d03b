// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayInClientCommand implements Packet<PacketListenerPlayIn> {

	private final EnumClientCommand a;

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

	public enum EnumClientCommand {
		PERFORM_RESPAWN, REQUEST_STATS, OPEN_INVENTORY_ACHIEVEMENT
	}

}
