/*
 * Checks that a simulated copy of a bot can be ticked forward while the bot, its server-side
 * player and its connection stay untouched, and that the attack task's out-of-range check looks at
 * the next tick's position without moving the bot. Each test spawns a standing bot, waits until
 * the client side holds the requested coordinates, and deletes the bot at the end.
 */
package gg.norralix.botapi.entity.player.self.simulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;
import gg.norralix.botapi.task.impl.AttackTask;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;

import org.junit.jupiter.api.Test;

/**
 * The bots here have no tasks started, so only the copies move.
 */
class SimulatedFakePlayerTest {

	/**
	 * Spawning returns before the bot's client side has its position, so this waits for exact x
	 * and z. Later position assertions can then start from a known place.
	 */
	static FakePlayer standingBot(final String name, final double x, final double z) {
		final FakePlayer bot = TestServer.spawnBot(name, x, z);
		TestServer.await("the spawn position", () -> bot.getPosX() == x && bot.getPosZ() == z);
		return bot;
	}

	@Test
	void ticksACopyAndLeavesTheBotAlone() {
		final FakePlayer bot = standingBot("LookAhead", 6.5, 5.5);
		final NMS1_8_R3ServerPlayer server = (NMS1_8_R3ServerPlayer) bot.getServerSide();
		bot.startMoving(FakePlayer.Direction.FORWARDS);
		// Counted before the copy ticks, so the final comparison shows the copy's ticks sent
		// nothing to the server.
		final int received = server.playerConnection.received.size();

		final SimulatedFakePlayer copy = new SimulatedFakePlayer(bot);
		copy.tick(10, 10);

		// Yaw 0 faces +z: the copy walked forwards on the floor.
		assertTrue(copy.getPosZ() > 6.5, "copy at z " + copy.getPosZ());
		// Y stays at 64, so the copy did not fall or rise while walking.
		assertEquals(64, copy.getPosY());
		assertEquals(6.5, copy.getPosX(), 1e-9);
		assertEquals(5.5, bot.getPosZ());
		// The bot's own forward entry still holds -1, so the copy's ticks neither used it up nor
		// cleared it.
		assertEquals(-1, bot.getMovementTasks().get(FakePlayer.Direction.FORWARDS));
		// The server-side entity has not moved either.
		assertEquals(5.5, server.locZ);
		assertEquals(received, server.playerConnection.received.size());
		FakePlayerManager.delete(bot);
	}

	@Test
	void attackLooksOneTickAheadForTheReach() {
		final FakePlayer bot = standingBot("OutOfReach", 10.5, 5.5);
		final AttackTask attack = new AttackTask(bot);
		// With no target set, the check reports the bot in range.
		assertFalse(attack.willBeOutOfRange());

		// Positions in the spawn packet are in 1/32 blocks, so this target appears at (10.5, 64,
		// 8.5), 3 blocks ahead of the bot at z 5.5.
		final EntityPlayer target = new EntityPlayer(TestServer.WORLD, UUID.randomUUID(), "Near");
		((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(
				target.getId(), target.getUniqueID(), (int) (10.5 * 32), 64 * 32, (int) (8.5 * 32), (byte) 0, (byte) 0,
				0, new Object[0]));
		TestServer.await("the target", () -> bot.getWorldObj().getLivingEntityByID(bot, target.getId()) != null);
		bot.setTarget(bot.getWorldObj().getLivingEntityByID(bot, target.getId()));

		// Standing still, 3 blocks away counts as within reach.
		assertFalse(attack.willBeOutOfRange());
		bot.setVelocity(0, 0, -1); // knocked back away from the target
		// With one block a tick away from the target, the next tick's distance is what leaves the
		// reach.
		assertTrue(attack.willBeOutOfRange());
		// The look-ahead left the bot's real position where it was.
		assertEquals(5.5, bot.getPosZ());
		FakePlayerManager.delete(bot);
	}

}
