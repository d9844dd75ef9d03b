/*
 * Packs chunk x into a long's low 32 bits and z into its high 32 bits, and splits such a long back
 * into both.
 */
package gg.norralix.botapi.world.chunk;

public final class ChunkLocation {
	public static long toChunkLongHash(int x, int z) {
		return (((long) x & 0xFFFFFFFFL) | (((long) z & 0xFFFFFFFFL) << 32));
	}

	public static int[] fromChunkLongHash(long hash) {
		return new int[] { (int) (hash & 0xFFFFFFFFL), (int) ((hash >> 32) & 0xFFFFFFFFL) };
	}
}
