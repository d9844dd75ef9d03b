package gg.norralix.botapi;

import gg.norralix.botapi.entity.skin.SkinLoader;
import gg.norralix.botapi.nms.util.NMS1_8_R3ConsoleHook;
import gg.norralix.botapi.nms.util.NMS1_8_R3FakePlayerUtil;
import gg.norralix.botapi.nms.util.NMS1_8_R3ItemStackConverter;
import gg.norralix.botapi.nms.world.NMS1_8_R3ServerWorldManager;
import gg.norralix.botapi.thread.MultithreadedTickLoop;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class for 1.8.8 servers: wires the NMS1_8_R3 helpers into BotAPIBase when
 * the server enables it.
 */
public class BotAPIPlugin extends JavaPlugin implements BotAPIBase.Plugin {

	/**
	 * Set on enable; the NMS translators read the item converter through it.
	 */
	public static BotAPIPlugin INSTANCE;

	/**
	 * frame() and flush() run only from MultithreadedTickLoop, so bots need it.
	 */
	final boolean multithreaded = true;

	ScheduledExecutorService executor;
	NMS1_8_R3FakePlayerUtil fakePlayerUtil;
	NMS1_8_R3ItemStackConverter itemStackConverter;
	NMS1_8_R3ConsoleHook consoleHook;
	NMS1_8_R3ServerWorldManager serverWorldManager;
	/**
	 * Null: nothing loads skins.
	 */
	SkinLoader<?> skinLoader;

	@Override
	public void onEnable() {
		INSTANCE = this;
		BotAPIBase.setPlugin(this);

		fakePlayerUtil = new NMS1_8_R3FakePlayerUtil();
		itemStackConverter = new NMS1_8_R3ItemStackConverter();
		consoleHook = new NMS1_8_R3ConsoleHook();
		serverWorldManager = new NMS1_8_R3ServerWorldManager();
		executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());

		// Loading the class schedules the loops on the executor, so this has to come after it.
		if (isMultithreaded())
			MultithreadedTickLoop.init();
	}

	/**
	 * Stops the tick loops and any other work on the executor.
	 */
	@Override
	public void onDisable() {
		executor.shutdownNow();
	}

	@Override
	public boolean isMultithreaded() {
		return multithreaded;
	}

	@Override
	public ScheduledExecutorService getExecutor() {
		return executor;
	}

	@Override
	public NMS1_8_R3FakePlayerUtil getFakePlayerUtil() {
		return fakePlayerUtil;
	}

	@Override
	public NMS1_8_R3ItemStackConverter getItemStackConverter() {
		return itemStackConverter;
	}

	@Override
	public SkinLoader<?> getSkinLoader() {
		return skinLoader;
	}

	@Override
	public NMS1_8_R3ConsoleHook getConsoleHook() {
		return consoleHook;
	}

	@Override
	public NMS1_8_R3ServerWorldManager getServerWorldManager() {
		return serverWorldManager;
	}

}
