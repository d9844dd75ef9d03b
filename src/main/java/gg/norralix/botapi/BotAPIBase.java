/*
 * Keeps one process-wide Plugin reference in a static field, along with a shared data folder path
 * and logger; the Plugin interface supplies the executor, the threading mode and the
 * platform-specific helpers the rest of the API reads through getPlugin().
 */
package gg.norralix.botapi;

import gg.norralix.botapi.entity.skin.SkinLoader;
import gg.norralix.botapi.util.ConsoleHook;
import gg.norralix.botapi.util.FakePlayerUtil;
import gg.norralix.botapi.util.ItemStackConverter;
import gg.norralix.botapi.world.ServerWorldManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

public class BotAPIBase {

	/**
	 * A relative path, so it resolves against the process working directory.
	 */
	public static final String FOLDER = "plugins/MineralBotAPI";

	public static final Logger LOGGER = Logger.getLogger(BotAPIBase.class.getName());

	/**
	 * Stays null until setPlugin is called, so getPlugin returns null before then.
	 */
	public static gg.norralix.botapi.BotAPIBase.Plugin plugin;

	public static gg.norralix.botapi.BotAPIBase.Plugin getPlugin() {
		return plugin;
	}

	public static void setPlugin(final gg.norralix.botapi.BotAPIBase.Plugin plugin) {
		BotAPIBase.plugin = plugin;
	}

	public interface Plugin {

		boolean isMultithreaded();

		ScheduledExecutorService getExecutor();

		FakePlayerUtil<?> getFakePlayerUtil();

		ItemStackConverter<?> getItemStackConverter();

		SkinLoader<?> getSkinLoader();

		ConsoleHook getConsoleHook();

		ServerWorldManager getServerWorldManager();

	}

}
