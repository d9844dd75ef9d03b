// Stand-in for Bukkit's interface of this name: only what the bot API calls.
package org.bukkit.command;

public interface ConsoleCommandSender {

	void sendMessage(String message);

}
