// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayInEntityAction implements Packet<PacketListenerPlayIn> {

	private final int a; // entity id
	private final EnumPlayerAction b;
	private final int c; // jump boost (riding jump)

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

	public enum EnumPlayerAction {
		START_SNEAKING, STOP_SNEAKING, STOP_SLEEPING, START_SPRINTING, STOP_SPRINTING, RIDING_JUMP, OPEN_INVENTORY
	}

}
