package gg.norralix.botapi.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.MathHelperTest;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.block.ClientBlockAnvil;
import gg.norralix.botapi.world.block.ClientBlockBanner;
import gg.norralix.botapi.world.block.ClientBlockHay;

import java.util.List;

import org.junit.jupiter.api.Test;

class ClientWorldTest {

	/**
	 * The 1.8 chunk data of the given sections: per section 4096 little-endian shorts id << 4 | metadata (y, z, x
	 * order), then block light and sky light per section, then the biomes when full.
	 */
	static byte[] chunkData(final int[][] sections, final boolean full) {
		final byte[] data = new byte[sections.length * (8192 + 2048 + 2048) + (full ? 256 : 0)];
		for (int s = 0; s < sections.length; s++)
			for (int i = 0; i < 4096; i++) {
				data[s * 8192 + i * 2] = (byte) sections[s][i];
				data[s * 8192 + i * 2 + 1] = (byte) (sections[s][i] >> 8);
			}
		return data;
	}

	static void set(final int[] section, final int x, final int y, final int z, final int id, final int meta) {
		section[y << 8 | z << 4 | x] = id << 4 | meta;
	}

	@Test
	void aChunkWithAFloorGivesItsBlocksAndCollisionBoxes() {
		// Chunk (1, -2) holds x 16..31 and z -32..-17; section 3 holds y 48..63. A stone floor at y 63.
		final int[] floor = new int[4096];
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				set(floor, x, 15, z, 1, 0);
		final ClientWorld world = new ClientWorld();
		world.processChunk(1, -2, chunkData(new int[][] { floor }, true), 1 << 3, true, true);

		assertEquals(1, world.getTypeAt(20, 63, -20));
		assertEquals(0, world.getTypeAt(20, 64, -20));
		// A player's box sunk a little into the floor meets exactly the floor block under it.
		final List<BoundingBox> under = world.getCollidingBoundingBoxes(0, new BoundingBox(20.2, 63.9, -20.8, 20.8, 65.7, -20.2));
		assertEquals(1, under.size());
		final BoundingBox box = under.get(0);
		assertEquals(List.of(20.0, 63.0, -21.0, 21.0, 64.0, -20.0), List.of(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
		assertTrue(world.getCollidingBoundingBoxes(0, new BoundingBox(20.2, 64.0, -20.8, 20.8, 65.8, -20.2)).isEmpty(),
				"standing on the floor, the air above has no boxes");

		// A non-full update changes only the sent section (4: y 64..79); the floor stays.
		final int[] above = new int[4096];
		set(above, 4, 1, 12, 1, 0); // (20, 65, -20)
		world.processChunk(1, -2, chunkData(new int[][] { above }, false), 1 << 4, true, false);
		assertEquals(1, world.getTypeAt(20, 65, -20));
		assertEquals(1, world.getTypeAt(20, 63, -20));

		// A full chunk without sections unloads the column.
		world.processChunk(1, -2, new byte[256], 0, true, true);
		assertNull(world.getChunkFromCoords(1, -2));
		assertEquals(0, world.getTypeAt(20, 63, -20));
	}

	@Test
	void anEntityAddedByIdIsFoundUntilRemoved() {
		final FakePlayer bot = TestServer.spawnBot("RulesWorld", 27.5, -27.5);
		try {
			final ClientWorld world = new ClientWorld();
			final ClientPlayer other = MathHelperTest.player(20, 64, -20);
			world.addEntityToWorld(4711, other);
			assertSame(other, world.getEntityByID(bot, 4711));
			assertSame(other, world.getLivingEntity(other.getUuid()));
			assertSame(bot, world.getEntityByID(bot, bot.getEntityId()), "its own id answers the bot");
			world.removeEntityByID(4711);
			assertNull(world.getEntityByID(bot, 4711));
			assertTrue(world.getLivingEntities().isEmpty());
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void aDoorTakesItsBoundsFromBothHalvesMetadata() {
		final int[] section = new int[4096];
		// A wooden door (64) at (20, 64..65, -20): lower half facing 0 (closed), upper half hinge left.
		set(section, 4, 0, 12, 64, 0);
		set(section, 4, 1, 12, 64, 8);
		final ClientWorld world = new ClientWorld();
		world.processChunk(1, -2, chunkData(new int[][] { section }, true), 1 << 4, true, true);
		final BoundingBox cell = new BoundingBox(20.01, 64.01, -19.99, 20.99, 65.99, -19.01);
		// Closed, it stands on the west side of its cell, in both halves.
		for (final BoundingBox box : world.getCollidingBoundingBoxes(0, cell)) {
			assertEquals(20.0, box.minX, 1e-9);
			assertEquals(20.1875, box.maxX, 1e-9);
		}
		assertEquals(2, world.getCollidingBoundingBoxes(0, cell).size());

		// Opened (lower bit 4) with the left hinge, it swings onto the north side; the upper half follows.
		set(section, 4, 0, 12, 64, 4);
		world.processChunk(1, -2, chunkData(new int[][] { section }, true), 1 << 4, true, true);
		final List<BoundingBox> open = world.getCollidingBoundingBoxes(0, cell);
		assertEquals(2, open.size());
		for (final BoundingBox box : open) {
			assertEquals(-20.0, box.minZ, 1e-9);
			assertEquals(-19.8125, box.maxZ, 1e-9);
			assertEquals(21.0, box.maxX, 1e-9);
		}
	}

	/** A world holding one section (y 64..79) of chunk (1, -2), built from the given section. */
	static ClientWorld worldOf(final int[] section) {
		final ClientWorld world = new ClientWorld();
		world.processChunk(1, -2, chunkData(new int[][] { section }, true), 1 << 4, true, true);
		return world;
	}

	@Test
	void thinBlocksCollideWithTheirOwnShape() {
		final int[] section = new int[4096];
		set(section, 4, 0, 12, 167, 0); // (20, 64, -20): iron trapdoor, closed on the bottom
		set(section, 6, 0, 12, 167, 4); // (22, 64, -20): iron trapdoor, open, facing north
		set(section, 8, 0, 12, 171, 0); // (24, 64, -20): carpet
		final ClientWorld world = worldOf(section);
		assertEquals(64.1875, world.getCollidingBoundingBoxes(0, new BoundingBox(20.1, 64.01, -19.9, 20.9, 64.9, -19.1)).get(0).maxY, 1e-9);
		assertEquals(-19.1875, world.getCollidingBoundingBoxes(0, new BoundingBox(22.1, 64.01, -19.9, 22.9, 64.9, -19.1)).get(0).minZ, 1e-9);
		assertEquals(64.0625, world.getCollidingBoundingBoxes(0, new BoundingBox(24.1, 64.01, -19.9, 24.9, 64.9, -19.1)).get(0).maxY, 1e-9);
	}

	@Test
	void wallsAndPanesJoinTheirNeighbours() {
		final int[] section = new int[4096];
		set(section, 4, 0, 12, 139, 0); // cobblestone walls at (20, 64, -20) and (21, 64, -20)
		set(section, 5, 0, 12, 139, 0);
		set(section, 4, 0, 14, 160, 0); // stained glass panes at (20, 64, -18) and (21, 64, -18)
		set(section, 5, 0, 14, 160, 0);
		final ClientWorld world = worldOf(section);
		assertEquals(21.0, world.getCollidingBoundingBoxes(0, new BoundingBox(20.1, 64.01, -19.9, 20.9, 64.9, -19.1)).get(0).maxX, 1e-9);
		// Joined only eastwards, the pane is one half bar, not a cross.
		final List<BoundingBox> pane = world.getCollidingBoundingBoxes(0, new BoundingBox(20.01, 64.01, -17.99, 20.99, 64.9, -17.01));
		assertEquals(1, pane.size());
		assertEquals(20.5, pane.get(0).minX, 1e-9);
	}

	@Test
	void raysMeetRailsAndWeightedPlatesAtTheHeightTheirMetadataGives() {
		final int[] section = new int[4096];
		// Powered, detector and activator rails sloped east (2) with the powered bit (8) set.
		set(section, 4, 0, 12, 27, 10);
		set(section, 5, 0, 12, 28, 10);
		set(section, 6, 0, 12, 157, 10);
		// Gold and iron weighted plates at power 5 are pressed down to 1/32.
		set(section, 7, 0, 12, 147, 5);
		set(section, 8, 0, 12, 148, 5);
		final ClientWorld world = worldOf(section);
		for (int x = 20; x <= 24; x++) {
			final Vector3D hit = world.getBlockAt(x, 64, -20).collisionRayTrace(world, x, 64, -20,
					new Vector3D(x + 0.5, 65.5, -19.5), new Vector3D(x + 0.5, 63.5, -19.5)).hitVec;
			assertEquals(x <= 22 ? 64.625 : 64.03125, hit.yCoord, 1e-9, "x " + x);
		}
	}

	@Test
	void bannersAnvilsAndHayKeepWhatTheirMetadataSays() {
		final int[] section = new int[4096];
		set(section, 4, 0, 12, 176, 7); // standing banner, rotation 7
		set(section, 5, 0, 12, 145, 9); // very damaged anvil (8) facing 1
		final ClientWorld world = worldOf(section);
		assertEquals(7, ((ClientBlockBanner.Standing) world.getBlockAt(20, 64, -20)).getRotation());
		assertEquals(2, ((ClientBlockAnvil) world.getBlockAt(21, 64, -20)).getDamage());
		assertEquals(EnumFacing.Axis.Y, new ClientBlockHay(world, 22, 64, -20, 170, 0).getAxis());
	}

}
