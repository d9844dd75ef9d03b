// Stand-in for the 1.8.8 server's chunk coordinates: plain data.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ChunkCoordIntPair {

	public final int x, z;

}
