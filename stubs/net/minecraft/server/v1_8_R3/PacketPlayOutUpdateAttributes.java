// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@AllArgsConstructor
public class PacketPlayOutUpdateAttributes implements Packet<PacketListenerPlayOut> {

	private final int a; // entity id
	private final List<AttributeSnapshot> b;

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

	@Getter
	@Accessors(fluent = true)
	@AllArgsConstructor
	public static class AttributeSnapshot {

		private final String a; // attribute key, e.g. generic.movementSpeed
		private final double b; // base value

	}

}
