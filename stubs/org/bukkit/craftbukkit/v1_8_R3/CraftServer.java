// Stand-in for CraftBukkit's class of this name: a console that prints, a list of worlds and a plugin manager.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public class CraftServer implements Server {

	// Prints to System.out as it is when each message is written.
	private final ConsoleCommandSender console = message -> System.out.println(message);

	private final List<World> worlds = new CopyOnWriteArrayList<>();

	private final PluginManager pluginManager = new PluginManager();

	@Override
	public String getName() {
		return "CraftBukkit";
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * In the order they were added; the first is the default world.
	 */
	@Override
	public List<World> getWorlds() {
		return worlds;
	}

	public void addWorld(final World world) {
		worlds.add(world);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

}
