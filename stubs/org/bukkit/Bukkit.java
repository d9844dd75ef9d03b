// Stand-in for Bukkit's class of this name: holds the one server.
package org.bukkit;

import java.util.List;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(final Server server) {
		Bukkit.server = server;
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

}
