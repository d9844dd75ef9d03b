// Stand-in for Bukkit's interface of this name: only what the bot API calls.
package org.bukkit;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

	String getName();

	ConsoleCommandSender getConsoleSender();

	List<World> getWorlds();

	PluginManager getPluginManager();

}
