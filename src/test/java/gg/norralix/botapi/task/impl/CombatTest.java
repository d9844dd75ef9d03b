package gg.norralix.botapi.task.impl;

import static gg.norralix.botapi.TestServer.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer.Direction;
import gg.norralix.botapi.event.internal.InitPlayerHitTargetEvent;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;

import org.junit.jupiter.api.Test;

class CombatTest {

	static void send(final FakePlayer bot, final Packet<?> packet) {
		((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection.sendPacket(packet);
	}

	static int fixed(final double blocks) {
		return (int) Math.floor(blocks * 32);
	}

	/**
	 * A player of the server's world, announced to the bot standing at (x, 64, z) with the given yaw.
	 */
	static ClientEntityLiving announce(final FakePlayer bot, final double x, final double z, final float yaw) {
		final EntityPlayer player = new EntityPlayer(TestServer.WORLD, UUID.randomUUID(), "Foe");
		send(bot, new PacketPlayOutNamedEntitySpawn(player.getId(), player.getUniqueID(), fixed(x), fixed(64),
				fixed(z), (byte) (yaw * 256 / 360), (byte) 0, 0, null));
		await("foe seen", () -> bot.getWorldObj().getLivingEntity(player.getUniqueID()) != null);
		return bot.getWorldObj().getLivingEntity(player.getUniqueID());
	}

	static FakePlayer spawn(final String name, final double x, final double z) {
		final FakePlayer bot = TestServer.spawnBot(name, x, z);
		await("spawn position", () -> bot.getPosY() == 64);
		return bot;
	}

	static long received(final FakePlayer bot, final Predicate<Packet<?>> which) {
		final List<Packet<?>> received = ((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection.received;
		synchronized (received) {
			return received.stream().filter(which).count();
		}
	}

	static long swings(final FakePlayer bot) {
		return received(bot, p -> p instanceof PacketPlayInArmAnimation);
	}

	static long attacks(final FakePlayer bot) {
		return received(bot, p -> p instanceof PacketPlayInUseEntity u && u.getB() == EnumEntityUseAction.ATTACK);
	}

	static float[] angles(final FakePlayer bot, final ClientEntityLiving target) {
		return MathHelper.getAngles(bot, target);
	}

	@Test
	void targetsThePlayerThatAppearsAndTurnsToIt() {
		final FakePlayer bot = spawn("Seeker", -6.5, -20.5);
		bot.getConfiguration().getAimConfiguration().setHorizontalAimAccuracy(1);
		bot.getConfiguration().getAimConfiguration().setVerticalAimAccuracy(1);
		try {
			bot.startTasks();
			final ClientEntityLiving foe = announce(bot, -9, -18, 0);
			await("target", () -> bot.getTarget() == foe);
			await("aimed", () -> bot.getRotationYaw() == angles(bot, foe)[1]
					&& bot.getRotationPitch() == angles(bot, foe)[0]);
			assertEquals(45, bot.getRotationYaw(), 1);
			await("look reported", () -> ((NMS1_8_R3ServerPlayer) bot.getServerSide()).yaw == bot.getRotationYaw());
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void prefersTheLastAttackerThenTheFacingSkippingFriendsAndTheOutOfRange() {
		final FakePlayer bot = spawn("Chooser", -6.5, -14.5);
		try {
			// The bot faces +z: a is ahead, b off to the left and a little behind, c to the right.
			final ClientEntityLiving a = announce(bot, -6.5, -12, 0);
			final ClientEntityLiving b = announce(bot, -4.5, -14.8, 0);
			final ClientEntityLiving c = announce(bot, -9.3, -14.5, 0);
			final TargetSearchTask task = new TargetSearchTask(bot);
			task.tick();
			assertSame(a, bot.getTarget());
			bot.addFriendlyEntity(a.getUuid());
			task.tick();
			assertSame(c, bot.getTarget());
			bot.removeFriendlyEntity(a.getUuid());
			bot.getConfiguration().setTargetSearchRange(2.2f);
			task.tick();
			assertSame(b, bot.getTarget());
			bot.getConfiguration().setTargetSearchRange(1024);

			// Hurt, the bot takes the nearest one, closer still the farther it is from the bot's facing.
			send(bot, new PacketPlayOutEntityStatus(bot.getEntityId(), (byte) 2));
			await("attacker", () -> bot.getLastAttackerUUID() != null);
			assertEquals(b.getUuid(), bot.getLastAttackerUUID());
			task.tick();
			assertSame(b, bot.getTarget());
			bot.addFriendlyEntity(b.getUuid());
			task.tick();
			assertSame(a, bot.getTarget());

			// Once that attacker has gone, the next hurt is put down to one still there.
			send(bot, new PacketPlayOutEntityDestroy(b.getEntityId()));
			send(bot, new PacketPlayOutEntityStatus(bot.getEntityId(), (byte) 2));
			await("another attacker", () -> !b.getUuid().equals(bot.getLastAttackerUUID()));
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void aimSnapsBeyondTwiceTheReachAndTurnsAsConfiguredWithin() {
		final FakePlayer bot = spawn("Aimer", -16.5, -20.5);
		try {
			final AimTask task = new AimTask(bot);
			final ClientEntityLiving far = announce(bot, -10, -14, 0);
			bot.setTarget(far);
			task.tick();
			assertEquals(angles(bot, far)[1], bot.getRotationYaw());
			assertEquals(angles(bot, far)[0], bot.getRotationPitch());

			// Within twice the reach: exact with accuracy 1, and a vertical speed of 0 holds the pitch.
			bot.getConfiguration().getAimConfiguration().setHorizontalAimAccuracy(1);
			bot.getConfiguration().getAimConfiguration().setVerticalAimSpeed(0);
			final ClientEntityLiving near = announce(bot, -18.5, -19, 0);
			bot.setTarget(near);
			bot.setRotationPitch(30);
			for (int i = 0; i < 20; i++)
				task.tick();
			assertEquals(angles(bot, near)[1], bot.getRotationYaw());
			assertEquals(30, bot.getRotationPitch());

			// With vertical accuracy 1 the pitch turns toward the foe also while it steps sideways.
			bot.getConfiguration().getAimConfiguration().setVerticalAimSpeed(0.5f);
			bot.getConfiguration().getAimConfiguration().setVerticalAimAccuracy(1);
			bot.setRotationPitch(20);
			near.setPosition(near.getPosX(), 64, near.getPosZ() + 0.3);
			task.tick();
			assertEquals(angles(bot, near)[1], bot.getRotationYaw());
			assertTrue(bot.getRotationPitch() < 19, "pitch " + bot.getRotationPitch());
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void swingsAtTheConfiguredRateHitsInReachResetsSprintAndStrafes() {
		final FakePlayer bot = spawn("Fighter", -6.5, -8.5);
		bot.getConfiguration().setCps(10);
		bot.getConfiguration().setSprintResetAccuracy(1);
		try {
			bot.startTasks();
			final ClientEntityLiving foe = announce(bot, -6.5, -6.5, 180);
			await("attacked", () -> received(bot, p -> p instanceof PacketPlayInUseEntity u
					&& u.getB() == EnumEntityUseAction.ATTACK && u.getA() == foe.getEntityId()) > 0);

			// The server tells of the hit: the bot releases forward and then presses it again.
			assertFalse(bot.isMovingEither(Direction.FORWARDS));
			send(bot, new PacketPlayOutEntityStatus(foe.getEntityId(), (byte) 2));
			await("forward pressed", () -> bot.isMovingEither(Direction.FORWARDS));
			bot.stopMoving(Direction.FORWARDS);

			// Hit itself, the bot steps sideways.
			send(bot, new PacketPlayOutEntityStatus(bot.getEntityId(), (byte) 2));
			await("strafing", () -> bot.isMovingEither(Direction.LEFT, Direction.RIGHT));

			// Out of reach it goes on swinging, at no more than 10 a second, but hits nothing.
			send(bot, new PacketPlayOutEntityTeleport(foe.getEntityId(), fixed(bot.getPosX()), fixed(64),
					fixed(bot.getPosZ() + 5.5), (byte) 0, (byte) 0, true));
			await("teleport seen", () -> foe.getPosZ() > bot.getPosZ() + 5);
			final long swung = swings(bot);
			await("swings in flight", () -> swings(bot) >= swung + 2);
			final long attacked = attacks(bot), swinging = swings(bot), start = System.currentTimeMillis();
			await("more swings", () -> swings(bot) >= swinging + 5);
			assertTrue(System.currentTimeMillis() - start >= 300);
			assertEquals(attacked, attacks(bot));
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void hitSelectingHoldsTheClickUntilTheKnockbackPeakAndAHitEndsTheSprint() {
		final FakePlayer bot = spawn("Selector", -11.5, -8.5);
		bot.getConfiguration().setHitSelectAccuracy(1);
		try {
			final ClientEntityLiving foe = announce(bot, -11.5, -7.3, 180);
			bot.setTarget(foe);
			final AttackTask task = new AttackTask(bot);
			// The foe looks at the bot within half the reach: no click on the ground or rising.
			bot.setOnGround(true);
			task.tick();
			bot.setOnGround(false);
			bot.setMotionY(0.3);
			task.tick();
			// At the top of the knockback it clicks and hits.
			bot.setMotionY(0.05);
			task.tick();
			assertEquals(0, bot.getLastHitSelected());

			// Once the foe looks away the clicks come at the rate again (5 a second, so 200 ms after
			// that click); a hit ends sprinting.
			TestServer.sleep(200);
			foe.setRotationYaw(0);
			bot.setOnGround(true);
			bot.setMotionY(0);
			bot.setSprinting(true);
			bot.setMotionZ(0.5);
			task.tick();
			assertTrue(bot.getLastHitSelected() > 0);
			assertFalse(bot.isSprinting());
			assertEquals(0.3, bot.getMotionZ(), 1e-9);
			await("two clicks", () -> swings(bot) == 2);
			TestServer.sleep(200);
			assertEquals(2, swings(bot));
			assertEquals(2, attacks(bot));
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void sprintResetWaitsForTheCountedHitAndTheKnockbackAndStrafeSidestepsTheAim() {
		final FakePlayer bot = spawn("Resetter", -16.5, -14.5);
		bot.getConfiguration().setSprintResetAccuracy(0.5f);
		try {
			final ClientEntityLiving foe = announce(bot, -16.5, -12.5, 170);
			bot.setTarget(foe);
			bot.setOnGround(true);
			bot.startMoving(Direction.FORWARDS);
			final SprintResetTask reset = new SprintResetTask(bot);

			// The foe flies from a hit: every second hit (accuracy 0.5) releases forward at once for 8 ticks.
			foe.setOnGround(false);
			reset.onEvent(new InitPlayerHitTargetEvent(bot));
			reset.tick();
			assertTrue(bot.isMovingEither(Direction.FORWARDS));
			final long released = bot.getCurrentTick();
			reset.onEvent(new InitPlayerHitTargetEvent(bot));
			reset.tick();
			assertFalse(bot.isMovingEither(Direction.FORWARDS));
			await("pressed again", () -> {
				reset.tick();
				return bot.isMovingEither(Direction.FORWARDS);
			});
			assertTrue(bot.getCurrentTick() - released >= 8);

			// The foe on the ground: the release waits 7 ticks after the hit.
			foe.setOnGround(true);
			final long hit = bot.getCurrentTick();
			reset.onEvent(new InitPlayerHitTargetEvent(bot));
			reset.onEvent(new InitPlayerHitTargetEvent(bot));
			await("released", () -> {
				reset.tick();
				return !bot.isMovingEither(Direction.FORWARDS);
			});
			assertTrue(bot.getCurrentTick() - hit >= 7);
			bot.stopMoving(Direction.FORWARDS);

			// Hit recently, the bot steps away from the side the foe aims at, one tick a time.
			final StrafeTask strafe = new StrafeTask(bot);
			strafe.tick();
			assertTrue(bot.getMovementTasks().isEmpty());
			bot.setLastHit(System.currentTimeMillis());
			strafe.tick();
			assertEquals(1, bot.getMovementTasks().get(Direction.LEFT));
			bot.stopMoving(Direction.LEFT);
			foe.setRotationYaw(190);
			strafe.tick();
			assertEquals(1, bot.getMovementTasks().get(Direction.RIGHT));
			bot.stopMoving(Direction.RIGHT);
			bot.setLastHitSelected(System.currentTimeMillis());
			strafe.tick();
			assertTrue(bot.getMovementTasks().isEmpty());
		} finally {
			FakePlayerManager.delete(bot);
		}
	}
}
