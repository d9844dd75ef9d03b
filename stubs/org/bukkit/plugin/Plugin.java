// Stand-in for Bukkit's interface of this name: only what the bot API calls.
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();

	void onDisable();

	boolean isEnabled();

}
