package gg.norralix.botapi.task.impl;

import static gg.norralix.botapi.TestServer.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer.Direction;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;

import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction;

import org.junit.jupiter.api.Test;

class MovementTest {

	static void awaitAtRest(final FakePlayer bot) {
		await("rest", () -> bot.isOnGround() && bot.getMotionX() == 0 && bot.getMotionZ() == 0);
	}

	static boolean received(final NMS1_8_R3ServerPlayer server, final EnumPlayerAction action) {
		synchronized (server.playerConnection.received) {
			return server.playerConnection.received.stream()
					.anyMatch(p -> p instanceof PacketPlayInEntityAction a && a.getB() == action);
		}
	}

	/**
	 * Walks a tick-counted stretch from rest and gives how far the bot went along x and z.
	 */
	static double[] walk(final FakePlayer bot, final int ticks, final Direction... directions) {
		awaitAtRest(bot);
		final double x = bot.getPosX(), z = bot.getPosZ();
		bot.move(ticks, directions);
		await("input used", () -> !bot.getMovementTasks().containsKey(directions[0]));
		awaitAtRest(bot);
		return new double[] { bot.getPosX() - x, bot.getPosZ() - z };
	}

	@Test
	void walksEachWayJumpsSprintsSneaksAndStopsAtTheWallWhileTheServerFollows() {
		final FakePlayer bot = TestServer.spawnBot("Walker", -10.5, -18.5);
		final NMS1_8_R3ServerPlayer server = (NMS1_8_R3ServerPlayer) bot.getServerSide();
		for (int x = -13; x <= -8; x++)
			for (int y = 64; y <= 65; y++)
				TestServer.setBlock(x, y, -12, 1);
		try {
			await("spawn position", () -> bot.getPosY() == 64);
			bot.startTasks();

			// Yaw 0 faces +z: forwards is +z, left +x, right -x, backwards -z.
			assertTrue(walk(bot, 6, Direction.FORWARDS)[1] > 0.5);
			assertTrue(walk(bot, 6, Direction.BACKWARDS)[1] < -0.5);
			assertTrue(walk(bot, 6, Direction.LEFT)[0] > 0.5);
			assertTrue(walk(bot, 6, Direction.RIGHT)[0] < -0.5);
			assertEquals(-18.5, bot.getPosZ(), 0.3);
			await("server position", () -> Math.abs(server.locX - bot.getPosX()) < 1e-9
					&& Math.abs(server.locZ - bot.getPosZ()) < 1e-9);

			// Sneaking slows the same input to under a third and is reported.
			final double walked = walk(bot, 8, Direction.FORWARDS)[1];
			bot.setSneaking(true);
			final double sneaked = walk(bot, 8, Direction.BACKWARDS)[1];
			bot.setSneaking(false);
			assertTrue(-sneaked < walked * 0.35, walked + " " + sneaked);
			await("sneak reported", () -> received(server, EnumPlayerAction.START_SNEAKING)
					&& received(server, EnumPlayerAction.STOP_SNEAKING));

			// A jump rises and lands back on the floor.
			bot.setJumping(true);
			await("airborne", () -> bot.getPosY() > 64.8 && server.locY > 64.5);
			bot.setJumping(false);
			await("landed", () -> bot.isOnGround() && bot.getPosY() == 64 && server.locY == 64);

			// Held sprint runs forwards until the wall at z -12 stops the bot and ends the sprint.
			bot.setSprintingHeld(true);
			bot.startMoving(Direction.FORWARDS);
			await("sprinting", () -> bot.isSprinting() && received(server, EnumPlayerAction.START_SPRINTING));
			await("at the wall", () -> bot.getPosZ() > -12.31 && !bot.isSprinting());
			TestServer.sleep(300);
			assertEquals(-12.3, bot.getPosZ(), 1e-6);
			assertEquals(64, bot.getPosY());
			bot.stopMoving(Direction.FORWARDS);
			await("sprint end reported", () -> received(server, EnumPlayerAction.STOP_SPRINTING));

			// A turn is reported as a look.
			bot.setRotationYaw(90);
			bot.setRotationPitch(20);
			await("server look", () -> server.yaw == 90 && server.pitch == 20);
		} finally {
			FakePlayerManager.delete(bot);
			for (int x = -13; x <= -8; x++)
				for (int y = 64; y <= 65; y++)
					TestServer.setBlock(x, y, -12, 0);
		}
	}

	@Test
	void inLavaTheBotBurnsAndSwimsUp() {
		final FakePlayer bot = TestServer.spawnBot("Bather", -26.5, 6.5);
		TestServer.setBlock(-27, 64, 6, 10);
		try {
			await("in lava and burning", () -> bot.isInLava() && bot.getFire() == 15);
			// Held jump swims up 0.04 a tick instead of leaping.
			bot.setJumping(true);
			new MovementUpdateTask(bot).tick();
			assertEquals(64.04, bot.getPosY(), 1e-9);
			bot.setJumping(false);
			TestServer.setBlock(-27, 64, 6, 0);
			await("out of lava", () -> !bot.isInLava() && bot.getFire() == 0);
		} finally {
			FakePlayerManager.delete(bot);
			TestServer.setBlock(-27, 64, 6, 0);
		}
	}

	static void ticks(final MovementUpdateTask task, final int n) {
		for (int i = 0; i < n; i++)
			task.tick();
	}

	@Test
	void doubleTapSprintsOnlyInsideTheWindowWithFoodAndSneakingKeepsToTheEdge() {
		final FakePlayer bot = TestServer.spawnBot("Tapper", -15.5, -5.5);
		TestServer.setBlock(-16, 64, -6, 1);
		try {
			await("spawn position", () -> bot.getPosY() == 64);
			// Driven here instead of by the bot's tick, so every tick is counted.
			final MovementUpdateTask task = new MovementUpdateTask(bot);
			ticks(task, 2);
			assertTrue(bot.isOnGround());

			// A second press within 7 ticks sprints; releasing forward ends it.
			bot.move(1, Direction.FORWARDS);
			ticks(task, 2);
			assertFalse(bot.isSprinting());
			bot.move(1, Direction.FORWARDS);
			task.tick();
			assertTrue(bot.isSprinting());
			ticks(task, 2);
			assertFalse(bot.isSprinting());

			// A press after the window only arms it again; food 6 never sprints.
			bot.move(1, Direction.FORWARDS);
			ticks(task, 9);
			bot.move(1, Direction.FORWARDS);
			task.tick();
			assertFalse(bot.isSprinting());
			bot.setFood(6);
			bot.move(1, Direction.FORWARDS);
			ticks(task, 2);
			bot.move(1, Direction.FORWARDS);
			task.tick();
			assertFalse(bot.isSprinting());
			bot.setFood(20);

			// Opposite directions cancel; an open inventory holds all input back.
			ticks(task, 20);
			final double z = bot.getPosZ();
			bot.move(5, Direction.FORWARDS, Direction.BACKWARDS);
			ticks(task, 10);
			assertEquals(z, bot.getPosZ());
			bot.setInventoryOpen(true);
			bot.move(5, Direction.FORWARDS);
			ticks(task, 10);
			assertEquals(z, bot.getPosZ());
			assertEquals(5, bot.getMovementTasks().get(Direction.FORWARDS));
			bot.setInventoryOpen(false);
			bot.stopMoving(Direction.FORWARDS);

			// On top of a block, sneaking walks to its edge and no further; walking falls off.
			bot.setPositionAndRotation(-15.5, 65, -5.5, 0, 0);
			ticks(task, 2);
			bot.setSneaking(true);
			bot.move(20, Direction.FORWARDS);
			ticks(task, 30);
			assertEquals(65, bot.getPosY());
			assertTrue(bot.getPosZ() > -5.5 && bot.getPosZ() < -4.7, "z " + bot.getPosZ());
			bot.setSneaking(false);
			bot.move(20, Direction.FORWARDS);
			ticks(task, 30);
			assertEquals(64, bot.getPosY());
			assertTrue(bot.isOnGround());
		} finally {
			FakePlayerManager.delete(bot);
			TestServer.setBlock(-16, 64, -6, 0);
		}
	}
}
