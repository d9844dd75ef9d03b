// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutMapChunk implements Packet<PacketListenerPlayOut> {

	private final int a; // chunk x
	private final int b; // chunk z
	private final ChunkMap c;
	private final boolean d; // ground-up continuous

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

	@AllArgsConstructor
	public static class ChunkMap {

		public byte[] a; // chunk data
		public int b; // primary bit mask: one bit per 16-block section sent

	}

}
