package gg.norralix.botapi.nms.world;

import gg.norralix.botapi.world.ServerWorld;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/**
 * A server world as the API sees it; getHandle() gives the NMS world behind the Bukkit one.
 */
public class NMS1_8_R3ServerWorld implements ServerWorld {

	final CraftWorld world;

	public NMS1_8_R3ServerWorld(final CraftWorld world) {
		this.world = world;
	}

	@Override
	public WorldServer getHandle() {
		return world.getHandle();
	}

	@Override
	public String getName() {
		return world.getName();
	}

}
