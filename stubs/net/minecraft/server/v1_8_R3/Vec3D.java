// Stand-in for the 1.8.8 server's vector: plain data.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class Vec3D {

	public final double x, y, z;

}
