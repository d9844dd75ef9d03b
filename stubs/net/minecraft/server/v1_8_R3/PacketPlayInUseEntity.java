// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PacketPlayInUseEntity implements Packet<PacketListenerPlayIn> {

	private final int a; // target entity id
	private final EnumEntityUseAction b;
	@Setter
	private Vec3D c; // where the target was clicked, only for INTERACT_AT

	public PacketPlayInUseEntity(final int a, final EnumEntityUseAction b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

	public enum EnumEntityUseAction {
		INTERACT, ATTACK, INTERACT_AT
	}

}
