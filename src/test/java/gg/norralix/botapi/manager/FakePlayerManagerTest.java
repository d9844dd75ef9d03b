/*
 * Checks the bot lifecycle kept by FakePlayerManager: creation and spawn, deletion, the keep-alive
 * timeout, and the server-side destroy utility. Each test watches the bot's server-side player and
 * its connection. Where the bot's client view only changes after packets arrive, the test waits
 * with TestServer.await. After deletion, a bot is in the DESTROYED state and the manager's lookup
 * by UUID returns null.
 */
package gg.norralix.botapi.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.attributes.State;
import gg.norralix.botapi.entity.config.BotConfiguration;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.math.position.ServerLocation;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;
import gg.norralix.botapi.nms.util.NMS1_8_R3FakePlayerUtil;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayInKeepAlive;
import net.minecraft.server.v1_8_R3.PacketPlayOutKeepAlive;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.junit.jupiter.api.Test;

class FakePlayerManagerTest {

	/**
	 * Shared by the tests for the isFakePlayer and destroy checks.
	 */
	static final NMS1_8_R3FakePlayerUtil UTIL = TestServer.PLUGIN.getFakePlayerUtil();

	/**
	 * A server player with its own connection that the manager never created, used as the negative
	 * case for isFakePlayer and destroy.
	 */
	static EntityPlayer realPlayer() {
		final EntityPlayer player = new EntityPlayer(TestServer.WORLD, UUID.randomUUID(), "Real");
		player.playerConnection = new PlayerConnection(player);
		return player;
	}

	@Test
	void spawnJoinsTheWorldAndSendsTheJoinPackets() {
		final FakePlayer bot = FakePlayerManager.create(BotConfiguration.builder().name("Joiner")
				.location(new ServerLocation(TestServer.PLUGIN.getServerWorldManager().getDefault(), 20.5, 64, 20.5))
				.build());
		// Chosen before spawning so the await below can compare it with the slot the server player
		// holds after joining.
		bot.getInventory().setHeldItemSlot(4);
		// console captures what is printed while the bot spawns, for the spawn message check.
		final String out = TestServer.console(bot::spawn);
		final NMS1_8_R3ServerPlayer server = (NMS1_8_R3ServerPlayer) bot.getServerSide();

		assertTrue(out.contains("Joiner has been spawned."), out);
		assertEquals(State.SPAWNED, bot.getState());
		assertTrue(TestServer.WORLD.entityList.contains(server));
		assertSame(bot, FakePlayerManager.getFakePlayer(bot.getUuid()));
		assertTrue(UTIL.isFakePlayer(server.getBukkitEntity()));
		assertFalse(UTIL.isFakePlayer(realPlayer().getBukkitEntity()));

		// Each condition depends on a different join packet, so the await passes only once all of
		// them have been applied.
		TestServer.await("the login, held slot and position packets", () -> bot.getEntityId() == server.getId()
				&& bot.getInventory().getHeldItemSlot() == server.heldItemSlot
				&& bot.getPosX() == 20.5 && bot.getPosY() == 64 && bot.getPosZ() == 20.5);
		FakePlayerManager.delete(bot);
	}

	@Test
	void deleteDestroysOnceAndStopsTheTasks() {
		final FakePlayer bot = TestServer.spawnBot("Leaver", -20.5, 20.5);
		// Tasks are started so the test can see delete clear them.
		bot.startTasks();
		final String out = TestServer.console(() -> {
			FakePlayerManager.delete(bot);
			// The second delete must do nothing visible, because the count below expects the
			// despawn message exactly once.
			FakePlayerManager.delete(bot);
		});
		assertEquals(State.DESTROYED, bot.getState());
		assertTrue(bot.getTasks().isEmpty());
		assertNull(FakePlayerManager.getFakePlayer(bot.getUuid()));
		// split with limit -1 keeps trailing empty pieces, so pieces minus one counts the
		// occurrences even when the message ends the output.
		assertEquals(1, out.split("Leaver has been despawned.", -1).length - 1, out);
	}

	@Test
	void twentySecondsWithoutAKeepAliveDeletesTheBot() {
		final FakePlayer bot = TestServer.spawnBot("Silent", 20.5, -20.5);
		final NMS1_8_R3ServerPlayer server = (NMS1_8_R3ServerPlayer) bot.getServerSide();
		// The test waits for the bot's answer in the server connection's received list, after
		// which lastKeepAlive holds a time above 0.
		server.playerConnection.sendPacket(new PacketPlayOutKeepAlive(7));
		TestServer.await("the keep-alive answer", () -> server.playerConnection.received.stream()
				.anyMatch(p -> p instanceof PacketPlayInKeepAlive));
		assertTrue(bot.getLastKeepAlive() > 0);
		assertEquals(State.SPAWNED, bot.getState());

		// 20001 ms ago is just past the twenty seconds in the test name, so a later timeout check
		// deletes the bot.
		bot.setLastKeepAlive(System.currentTimeMillis() - 20001);
		TestServer.await("the timeout", () -> bot.getState() == State.DESTROYED);
		assertNull(FakePlayerManager.getFakePlayer(bot.getUuid()));
	}

	@Test
	void destroyDisconnectsOnlyAFakePlayer() {
		final EntityPlayer real = realPlayer();
		// Destroying a player that is not a bot leaves its connection open.
		UTIL.destroy(real.getBukkitEntity());
		assertFalse(real.playerConnection.disconnected);

		final FakePlayer bot = TestServer.spawnBot("Kicked", -20.5, -20.5);
		final NMS1_8_R3ServerPlayer server = (NMS1_8_R3ServerPlayer) bot.getServerSide();
		// For the bot, the server connection is marked disconnected at once. The bot's own state
		// changes later, once the kick reaches it.
		UTIL.destroy(server.getBukkitEntity());
		assertTrue(server.playerConnection.disconnected);
		TestServer.await("the kick to reach the bot", () -> bot.getState() == State.DESTROYED);
		assertNull(FakePlayerManager.getFakePlayer(bot.getUuid()));
	}

}
