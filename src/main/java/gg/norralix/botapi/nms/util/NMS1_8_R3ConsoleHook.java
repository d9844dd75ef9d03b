/*
 * Prints messages on the server console by passing them to the Bukkit console command sender.
 */
package gg.norralix.botapi.nms.util;

import gg.norralix.botapi.util.ConsoleHook;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class NMS1_8_R3ConsoleHook implements ConsoleHook {

	@Override
	public void writeMessage(final String message) {
		final ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage(message);
	}

}
