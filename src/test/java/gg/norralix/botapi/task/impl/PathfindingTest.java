/*
 * Tests how the bot makes its way to a target. In the open it stays on the DIRECT pathfinder with
 * no destination node; with a wall in the way it switches to A_STAR and walks around. The last
 * test checks DirectPathfinder and WalkableWorldProvider directly. Tests that place stone remove
 * it in finally, together with the bot and any target.
 */
package gg.norralix.botapi.task.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.pathfinding.PathfinderType;
import gg.norralix.botapi.pathfinding.algorthm.DirectPathfinder;
import gg.norralix.botapi.pathfinding.world.EmptyWorldProvider;
import gg.norralix.botapi.pathfinding.world.WalkableWorldProvider;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.junit.jupiter.api.Test;

class PathfindingTest {

	/** A player standing on the floor at (x, 64, z), as the server shows it to the bot. */
	static EntityPlayer showTarget(final FakePlayer bot, final double x, final double z) {
		final EntityPlayer target = new EntityPlayer(TestServer.WORLD, UUID.randomUUID(), "Target");
		// Unlike a display-only player, this target is added to the server world with its own
		// connection, so the caller must remove it afterwards.
		target.playerConnection = new PlayerConnection(target);
		target.setLocation(x, 64, z, 0, 0);
		TestServer.WORLD.addEntity(target);
		((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(
				target.getId(), target.getUniqueID(), (int) (x * 32), 64 * 32, (int) (z * 32), (byte) 0, (byte) 0, 0,
				new Object[0]));
		return target;
	}

	@Test
	void walksStraightAtATargetInTheOpen() {
		final FakePlayer bot = TestServer.spawnBot("PathDirect", 6.5, 22.5);
		bot.startTasks();
		bot.startMoving(FakePlayer.Direction.FORWARDS);
		// The target is 8 blocks ahead along x on the same z.
		final EntityPlayer target = showTarget(bot, 14.5, 22.5);
		final EntityPlayer server = (EntityPlayer) bot.getServerSide();
		// A one-element array lets the polling lambda record the largest sideways drift of the
		// server-side position seen at any poll.
		final double[] maxSideways = new double[1];
		TestServer.await("the bot beside its target", () -> {
			maxSideways[0] = Math.max(maxSideways[0], Math.abs(server.locZ - 22.5));
			return Math.abs(server.locX - 14.5) < 3;
		});
		assertEquals(PathfinderType.DIRECT, bot.getPathfinderType());
		assertNull(bot.getDestinationNode());
		assertTrue(maxSideways[0] < 0.5, "strayed " + maxSideways[0]);
		FakePlayerManager.delete(bot);
		TestServer.WORLD.removeEntity(target);
	}

	@Test
	void findsAWayAroundAWall() {
		// A two-high stone wall at x 12, from z 7 to 13, stands between the bot at x 9.5 and the
		// target at x 15.5.
		for (int z = 7; z <= 13; z++)
			for (int y = 64; y <= 65; y++)
				TestServer.setBlock(12, y, z, 1);
		final FakePlayer bot = TestServer.spawnBot("PathAround", 9.5, 10.5);
		bot.startTasks();
		bot.startMoving(FakePlayer.Direction.FORWARDS);
		final EntityPlayer target = showTarget(bot, 15.5, 10.5);
		final EntityPlayer server = (EntityPlayer) bot.getServerSide();
		try {
			TestServer.await("a path", () -> bot.getDestinationNode() != null);
			assertEquals(PathfinderType.A_STAR, bot.getPathfinderType());
			// More than 3 from z 10.5 means below 7.5 or above 13.5, which is past an end of the
			// wall.
			TestServer.await("the bot at an end of the wall", () -> Math.abs(server.locZ - 10.5) > 3);
			TestServer.await("the bot behind the wall", () -> server.locX > 13 && Math.abs(server.locZ - 10.5) < 3);
		} finally {
			FakePlayerManager.delete(bot);
			TestServer.WORLD.removeEntity(target);
			for (int z = 7; z <= 13; z++)
				for (int y = 64; y <= 65; y++)
					TestServer.setBlock(12, y, z, 0);
		}
	}

	@Test
	void directLinesAndFootholds() {
		// A single stone block at (14, 64, 17) lies on the bot's line along z 17.
		TestServer.setBlock(14, 64, 17, 1);
		final FakePlayer bot = TestServer.spawnBot("PathRules", 6.5, 17.5);
		try {
			TestServer.await("the spawn position", () -> bot.getPosX() == 6.5);
			final EmptyWorldProvider open = new EmptyWorldProvider(bot);
			// The line is sampled up to its end only: a block beyond it does not matter.
			assertTrue(new DirectPathfinder(new Node(10, 64, 17), open).findPath());
			assertFalse(new DirectPathfinder(new Node(16, 64, 17), open).findPath());
			// From a start node the line runs from that node, beside the block.
			assertTrue(new DirectPathfinder(new Node(6, 64, 20), new Node(16, 64, 20), open).findPath());
			// A cell is walkable on a solid floor, or free and at most one above the last foothold.
			final WalkableWorldProvider walk = new WalkableWorldProvider(bot);
			final Node floor = new Node(13, 64, 17);
			// (14, 65, 17) sits on top of the block; (13, 65, 17) is one above the foothold; (13,
			// 66, 17) is two above it; (14, 64, 17) is inside the block.
			assertTrue(walk.isValid(floor, new Node(14, 65, 17)));
			assertTrue(walk.isValid(floor, new Node(13, 65, 17)));
			assertFalse(walk.isValid(floor, new Node(13, 66, 17)));
			assertFalse(walk.isValid(floor, new Node(14, 64, 17)));
		} finally {
			FakePlayerManager.delete(bot);
			TestServer.setBlock(14, 64, 17, 0);
		}
	}

}
