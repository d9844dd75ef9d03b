// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayOutMapChunkBulk implements Packet<PacketListenerPlayOut> {

	private final int[] a; // chunk x of each chunk
	private final int[] b; // chunk z of each chunk
	private final PacketPlayOutMapChunk.ChunkMap[] c;
	private final boolean d; // sky light

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

}
