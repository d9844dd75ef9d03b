/*
 * Places block type 1 in the server world and checks what the bot's client world reports about it.
 * The checks cover the block's type, its collision box, the floor's box, and whether the block
 * lies between two points of a ray.
 */
package gg.norralix.botapi.nms.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;

import org.junit.jupiter.api.Test;

class NMS1_8_R3ClientWorldTest {

	@Test
	void answersTheCollisionBoxesOfABlockSetInTheServerWorld() {
		final FakePlayer bot = TestServer.spawnBot("RulesNmsWorld", 27.5, -26.5);
		// Placed after spawning. The finally block sets it back to 0 so other tests in the same
		// world do not meet it.
		TestServer.setBlock(28, 70, -26, 1);
		try {
			final ClientWorld world = bot.getWorldObj();
			assertTrue(world instanceof NMS1_8_R3ClientWorld);
			assertEquals(1, world.getTypeAt(28, 70, -26));
			// The query box spans y 69.5 to 71.3 but meets only one box, the unit cube of the
			// placed block.
			final List<BoundingBox> boxes = world.getCollidingBoundingBoxes(bot.getEntityId(),
					new BoundingBox(28.2, 69.5, -25.8, 28.8, 71.3, -25.2));
			assertEquals(1, boxes.size());
			final BoundingBox box = boxes.get(0);
			assertEquals(List.of(28.0, 70.0, -26.0, 29.0, 71.0, -25.0),
					List.of(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
			// A box only touching its side meets nothing; the floor at y 63 answers too.
			assertTrue(world.getCollidingBoundingBoxes(-1, new BoundingBox(29, 70, -25.8, 29.6, 71, -25.2)).isEmpty());
			// This box starts at y 63.5, inside the floor block at y 63.
			assertEquals(1, world.getCollidingBoundingBoxes(-1, new BoundingBox(20.2, 63.5, -20.8, 20.8, 65.3, -20.2)).size());
			// The block stops a hit ray through it.
			assertTrue(world.isBlocksBetween(3, new Vector3D(28.5, 70.5, -27.5), new Vector3D(28.5, 70.5, -24)));
			assertFalse(world.isBlocksBetween(3, new Vector3D(29.5, 70.5, -27.5), new Vector3D(29.5, 70.5, -24)));
		} finally {
			TestServer.setBlock(28, 70, -26, 0);
			FakePlayerManager.delete(bot);
		}
	}

}
