/*
 * Checks that loading TestServer leaves the plug-in registered as the base plug-in, as the
 * singleton and as owner of the server's default world. It also checks that a spawned bot keeps
 * receiving client ticks and that console hook messages reach System.out.
 */
package gg.norralix.botapi;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zerite.craftlib.chat.type.ChatColor;

import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;

import org.junit.jupiter.api.Test;

class BotAPIPluginTest {

	@Test
	void enablingWiresThePluginAndStartsTheTickLoop() {
		assertSame(TestServer.PLUGIN, BotAPIBase.getPlugin());
		assertSame(TestServer.PLUGIN, BotAPIPlugin.INSTANCE);
		assertSame(TestServer.WORLD, TestServer.PLUGIN.getServerWorldManager().getDefault().getHandle());

		final FakePlayer bot = TestServer.spawnBot("PluginStart", 10.5, -10.5);
		// getLastClientTick is 0 until the first tick; waiting afterwards for a different value
		// shows the loop keeps running.
		TestServer.await("a first client tick", () -> bot.getLastClientTick() != 0);
		final long first = bot.getLastClientTick();
		TestServer.await("a later client tick", () -> bot.getLastClientTick() != first);
		FakePlayerManager.delete(bot);
	}

	@Test
	void consoleMessagesGoToTheServerConsole() {
		final String out = TestServer.console(
				() -> BotAPIBase.getPlugin().getConsoleHook().writeMessage(ChatColor.GREEN + "hello console"));
		assertTrue(out.contains("\u00a7ahello console"), out);
	}

}
