package gg.norralix.botapi.math.position;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.MathHelperTest;
import gg.norralix.botapi.task.impl.AttackTask;

import org.junit.jupiter.api.Test;

class BoundingBoxTest {

	@Test
	void attackRayHitsTheWidenedBoxOnlyWithinReach() {
		final FakePlayer bot = TestServer.spawnBot("RulesRay", 28.5, -28.5);
		try {
			final AttackTask attack = new AttackTask(bot);
			// Box z 2.7..3.3, widened by 0.1 to 2.6..3.4; the eye at y 65.62 looks along +Z (yaw 0).
			final ClientPlayer target = MathHelperTest.player(0, 64, 3);
			assertTrue(attack.canHit(0, 64, 0, 1.62, 0, 0, 3, target));
			assertFalse(attack.canHit(0, 64, 0, 1.62, 0, 0, 2.5f, target), "the face at 2.6 lies beyond reach");
			assertFalse(attack.canHit(0, 64, 0, 1.62, 180, 0, 3, target), "looking away");
			// An eye inside the widened box hits however short the ray.
			assertTrue(attack.canHit(0, 64, 3.35, 1.62, 0, 0, 0.01f, target));

			// Yaw 90 faces -X, so a target at x -2 is hit at yaw 90 and missed at yaw -90.
			final ClientPlayer side = MathHelperTest.player(-2, 64, 0);
			assertTrue(attack.canHit(0, 64, 0, 1.62, 90, 0, 3, side));
			assertFalse(attack.canHit(0, 64, 0, 1.62, -90, 0, 3, side));

			// The bot's own ray, in its world: a wall just behind the target does not shield it, a
			// block before it does.
			TestServer.await("the spawn position", () -> bot.getPosY() == 64);
			bot.setRotationYaw(0);
			bot.setRotationPitch(0);
			final ClientPlayer walled = MathHelperTest.player(28.5, 64, -26);
			TestServer.setBlock(28, 65, -25, 1);
			assertTrue(bot.canHit(walled, 4));
			TestServer.setBlock(28, 65, -28, 1);
			assertFalse(bot.canHit(walled, 4));
		} finally {
			FakePlayerManager.delete(bot);
			TestServer.setBlock(28, 65, -25, 0);
			TestServer.setBlock(28, 65, -28, 0);
		}
	}

	@Test
	void aMovingBoxStopsAtTheFaceOfAnotherOnEachAxis() {
		final BoundingBox block = new BoundingBox(0, 0, 0, 1, 1, 1);
		// Beside the block on each axis, 0.25 away, moving toward it.
		assertEquals(0.25, block.calculateXOffset(new BoundingBox(-0.85, 0, 0.2, -0.25, 1, 0.8), 1.0), 1e-9);
		assertEquals(-0.25, block.calculateXOffset(new BoundingBox(1.25, 0, 0.2, 1.85, 1, 0.8), -1.0), 1e-9);
		assertEquals(-0.25, block.calculateYOffset(new BoundingBox(0.2, 1.25, 0.2, 0.8, 3.05, 0.8), -1.0), 1e-9);
		assertEquals(0.25, block.calculateYOffset(new BoundingBox(0.2, -2.05, 0.2, 0.8, -0.25, 0.8), 1.0), 1e-9);
		assertEquals(0.25, block.calculateZOffset(new BoundingBox(0.2, 0, -0.85, 0.8, 1, -0.25), 1.0), 1e-9);
		assertEquals(-0.25, block.calculateZOffset(new BoundingBox(0.2, 0, 1.25, 0.8, 1, 1.85), -1.0), 1e-9);
		// Moving away, or passing beside it (no overlap on the other axes, touching included), is not cut.
		assertEquals(-1.0, block.calculateXOffset(new BoundingBox(-0.85, 0, 0.2, -0.25, 1, 0.8), -1.0), 1e-9);
		assertEquals(1.0, block.calculateXOffset(new BoundingBox(-0.85, 1, 0.2, -0.25, 2.8, 0.8), 1.0), 1e-9);
		assertEquals(-1.0, block.calculateYOffset(new BoundingBox(1, 1.25, 0.2, 1.6, 3.05, 0.8), -1.0), 1e-9);
		// A box already touching the face cannot move into it.
		assertEquals(0.0, block.calculateXOffset(new BoundingBox(-0.6, 0, 0.2, 0, 1, 0.8), 0.5), 1e-9);
	}

}
