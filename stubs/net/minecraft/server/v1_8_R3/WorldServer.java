// Stand-in for the 1.8.8 server's class of this name: a plain World under a name.
package net.minecraft.server.v1_8_R3;

public class WorldServer extends World {

	public WorldServer(final String name) {
		super(name);
	}

}
