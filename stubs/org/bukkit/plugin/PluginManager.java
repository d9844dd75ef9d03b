// Stand-in for Bukkit's plugin manager: enables and disables a plugin as the server would.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public void enablePlugin(final Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(final Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

}
