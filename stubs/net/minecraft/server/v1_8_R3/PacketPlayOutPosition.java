// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutPosition implements Packet<PacketListenerPlayOut> {

	private final double a; // x
	private final double b; // y
	private final double c; // z
	private final float d; // yaw
	private final float e; // pitch
	private final Set<EnumPlayerTeleportFlags> f; // the parts that are relative to the current position

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

	public enum EnumPlayerTeleportFlags {
		X, Y, Z, Y_ROT, X_ROT
	}

}
