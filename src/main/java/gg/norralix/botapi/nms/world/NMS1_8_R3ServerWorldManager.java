package gg.norralix.botapi.nms.world;

import gg.norralix.botapi.world.ServerWorld;
import gg.norralix.botapi.world.ServerWorldManager;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class NMS1_8_R3ServerWorldManager implements ServerWorldManager {

	/**
	 * The server's first world, read each time; the server must have at least one.
	 */
	@Override
	public ServerWorld getDefault() {
		return new NMS1_8_R3ServerWorld((CraftWorld) Bukkit.getWorlds().get(0));
	}

}
