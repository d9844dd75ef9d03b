// Stand-in for the 1.8.8 server's packet of this name: plain data, only what the bot API reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@AllArgsConstructor
public class PacketPlayOutMultiBlockChange implements Packet<PacketListenerPlayOut> {

	private final ChunkCoordIntPair a;
	private final MultiBlockChangeInfo[] b;

	@Override
	public void a(final PacketListenerPlayOut listener) {
		listener.a(this);
	}

	@Getter
	@Accessors(fluent = true)
	@AllArgsConstructor
	public static class MultiBlockChangeInfo {

		private final short b; // position in the chunk: x << 12 | z << 8 | y
		private final IBlockData c;

	}

}
