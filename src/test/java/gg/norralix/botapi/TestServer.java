package gg.norralix.botapi;

import static org.junit.jupiter.api.Assertions.fail;

import gg.norralix.botapi.entity.config.BotConfiguration;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * Plays the server's part for the tests, once per run: the stand-in server with one world whose
 * floor is stone at y = 63 (x and z from -32 to 31), the plug-in enabled as the server enables
 * it, and a server thread that ticks the world 20 times a second.
 */
public final class TestServer {

	public static final WorldServer WORLD = new WorldServer("world");

	public static final BotAPIPlugin PLUGIN = new BotAPIPlugin();

	static {
		final CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		server.addWorld(WORLD.getWorld());
		for (int x = -32; x < 32; x++)
			for (int z = -32; z < 32; z++)
				setBlock(x, 63, z, 1);
		server.getPluginManager().enablePlugin(PLUGIN);

		final Thread serverThread = new Thread(() -> {
			while (true) {
				synchronized (WORLD) {
					WORLD.tickEntities();
				}
				sleep(50);
			}
		}, "Server thread");
		serverThread.setDaemon(true);
		serverThread.start();
	}

	private TestServer() {
	}

	public static void setBlock(final int x, final int y, final int z, final int id) {
		WORLD.getWorld().getBlockAt(x, y, z).setTypeId(id);
	}

	/**
	 * Creates and spawns a bot standing on the floor at (x, 64, z); its tasks are not started. It
	 * spawns between two server ticks, as on the server's own thread.
	 */
	public static FakePlayer spawnBot(final String name, final double x, final double z) {
		final FakePlayer bot = FakePlayerManager.create(BotConfiguration.builder().name(name)
				.location(new gg.norralix.botapi.math.position.ServerLocation(
						PLUGIN.getServerWorldManager().getDefault(), x, 64, z))
				.build());
		synchronized (WORLD) {
			bot.spawn();
		}
		return bot;
	}

	/**
	 * Waits up to five seconds for the condition while the server and the plug-in tick.
	 */
	public static void await(final String what, final BooleanSupplier condition) {
		final long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for: " + what);
			sleep(10);
		}
	}

	/**
	 * Runs the action and gives what the server console (System.out) printed meanwhile.
	 */
	public static String console(final Runnable action) {
		final PrintStream out = System.out;
		final ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return captured.toString();
	}

	public static void sleep(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

}
