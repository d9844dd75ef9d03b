/*
 * Checks the simulated latency between a bot's client and server connections. One test spawns a
 * bot with 300 ms of latency and times keep-alives going up and a health update coming down. The
 * other builds two bare connections, queues wrappers with past and future due times and flushes
 * them. This shows that each flush keeps the queued order and stops at the first packet not yet
 * due.
 */
package gg.norralix.botapi.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.connection.packet.ClientboundPacketWrapper;
import gg.norralix.botapi.connection.packet.ServerboundPacketWrapper;
import gg.norralix.botapi.entity.config.BotConfiguration;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.position.ServerLocation;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInKeepAlive;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateHealth;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.junit.jupiter.api.Test;

class PacketLatencyTest {

	/**
	 * Collects the keep-alive ids the server side has received, in arrival order, copying them
	 * while holding the list's lock.
	 */
	static List<Integer> keepAlives(final PlayerConnection connection) {
		final List<Integer> ids = new ArrayList<>();
		synchronized (connection.received) {
			for (final Packet<?> packet : connection.received)
				if (packet instanceof PacketPlayInKeepAlive keepAlive)
					ids.add(keepAlive.getA());
		}
		return ids;
	}

	@Test
	void packetsCrossEitherWayOnlyAfterTheLatency() {
		final FakePlayer bot = FakePlayerManager.create(BotConfiguration.builder().name("RulesLatency")
				.location(new ServerLocation(TestServer.PLUGIN.getServerWorldManager().getDefault(), 28.5, 64, -26.5))
				.latency(300).build());
		synchronized (TestServer.WORLD) {
			bot.spawn();
		}
		try {
			// Waits until the bot reports the configured 300 ms before any packet is timed.
			TestServer.await("the configured latency", () -> bot.getLatency() == 300);
			final PlayerConnection server = ((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection;

			long start = System.currentTimeMillis();
			bot.getClientConnection().queuePacket(l -> l.keepAlive(41));
			bot.getClientConnection().queuePacket(l -> l.keepAlive(42));
			TestServer.await("both keep-alives at the server", () -> keepAlives(server).size() == 2);
			// Both ids must arrive no sooner than 300 ms after queueing, and in the order they
			// were queued.
			assertTrue(System.currentTimeMillis() - start >= 300);
			assertEquals(List.of(41, 42), keepAlives(server));

			start = System.currentTimeMillis();
			// The reverse direction: a health packet sent by the server shows on the bot only
			// after the same delay.
			server.sendPacket(new PacketPlayOutUpdateHealth(13f, 20, 5f));
			TestServer.await("the health at the client", () -> bot.getHealth() == 13f);
			assertTrue(System.currentTimeMillis() - start >= 300);
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void aFlushStopsAtTheFirstPacketNotYetDue() {
		// Only the queues of these two connections are exercised.
		final ClientConnection client = new ClientConnection(null);
		final ServerConnection server = new ServerConnection(null);
		final long now = System.currentTimeMillis();
		final List<ServerboundPacketWrapper> up = new ArrayList<>();
		final List<ClientboundPacketWrapper> down = new ArrayList<>();
		// Due times: already due, a minute ahead, already due.
		for (final long due : new long[] { now - 10, now + 60_000, now - 10 }) {
			up.add(new ServerboundPacketWrapper(server, due) {
				@Override
				public void execute() {
				}
			});
			down.add(new ClientboundPacketWrapper(client, due) {
				@Override
				public void execute() {
				}
			});
		}
		up.forEach(client::queuePacket);
		down.forEach(server::queuePacket);
		// Flushing the client moves its due serverbound packets into the server's queue, and the
		// server likewise moves due clientbound ones into the client's queue. Each flush stops at
		// the first packet whose time has not come.
		client.flushOutgoingPacketQueue();
		server.flushOutgoingPacketQueue();
		// The third packet is due too, but waits behind the second.
		assertEquals(up.subList(0, 1), List.copyOf(server.getServerboundPacketQueue()));
		assertEquals(up.subList(1, 3), List.copyOf(client.getServerboundPacketQueue()));
		assertEquals(down.subList(0, 1), List.copyOf(client.getClientboundPacketQueue()));
		assertEquals(down.subList(1, 3), List.copyOf(server.getClientboundPacketQueue()));
	}

}
