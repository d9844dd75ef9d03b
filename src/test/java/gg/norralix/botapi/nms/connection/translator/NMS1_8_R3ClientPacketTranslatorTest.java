/*
 * Sends server packets to a bot's connection and checks that its client world holds the entities
 * in blocks and degrees. The packets go in order: a player spawn, a relative move with look, a
 * move without look, an object spawn, then one destroy for both. Each one is awaited before its
 * values are read, and the moves act on the entity made by the first spawn.
 */
package gg.norralix.botapi.nms.connection.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.object.throwable.ClientPotion;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.junit.jupiter.api.Test;

class NMS1_8_R3ClientPacketTranslatorTest {

	/**
	 * Bundles position and angles into one list, so a single assertEquals compares all five and
	 * shows them together on failure.
	 */
	static List<Object> where(final ClientEntity entity) {
		return List.of(entity.getPosX(), entity.getPosY(), entity.getPosZ(), entity.getRotationYaw(),
				entity.getRotationPitch());
	}

	@Test
	void spawnMoveAndDestroyReachTheListenerInBlocksAndDegrees() {
		final FakePlayer bot = TestServer.spawnBot("RulesNmsIn", 28.5, -27.5);
		try {
			final PlayerConnection connection = ((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection;
			final UUID uuid = UUID.randomUUID();
			// Positions in 1/32 blocks, angles in 1/256 turns: (29.5, 64, -27.5), yaw 64 = 90, pitch -32 = -45.
			connection.sendPacket(new PacketPlayOutNamedEntitySpawn(901, uuid, 944, 2048, -880, (byte) 64, (byte) -32,
					0, new Object[0]));
			TestServer.await("the player spawn", () -> bot.getWorldObj().getEntityByID(bot, 901) != null);
			final ClientEntity other = bot.getWorldObj().getEntityByID(bot, 901);
			assertTrue(other instanceof ClientPlayer);
			assertEquals(uuid, other.getUuid());
			// 944/32 = 29.5, 2048/32 = 64 and -880/32 = -27.5 for the position.
			assertEquals(List.of(29.5, 64.0, -27.5, 90f, -45f), where(other));

			// Moved by (+1, 0, -0.5) in the air with a look: yaw -128 = -180, pitch 16 = 22.5.
			connection.sendPacket(new PacketPlayOutEntity.PacketPlayOutRelEntityMoveLook(901, (byte) 32, (byte) 0,
					(byte) -16, (byte) -128, (byte) 16, false));
			// Only x is polled; the other fields are checked once it has changed.
			TestServer.await("the move with look", () -> other.getPosX() == 30.5);
			// -27.5 - 0.5 gives z -28.0, and the byte -128 comes out as -180 rather than 180.
			assertEquals(List.of(30.5, 64.0, -28.0, -180f, 22.5f), where(other));
			assertTrue(!other.isOnGround());
			// A move without a look (landing on the ground) keeps the angles.
			connection.sendPacket(new PacketPlayOutEntity.PacketPlayOutRelEntityMove(901, (byte) -32, (byte) 8,
					(byte) 0, true));
			TestServer.await("the move", () -> other.getPosX() == 29.5);
			// Deltas of -32 and 8 give x 29.5 and y 64 + 0.25, while yaw and pitch keep the values
			// of the previous packet.
			assertEquals(List.of(29.5, 64.25, -28.0, -180f, 22.5f), where(other));
			assertTrue(other.isOnGround());

			// A thrown splash potion (object type 73) carries its data value; velocity is in 1/8000 blocks a tick.
			connection.sendPacket(new PacketPlayOutSpawnEntity(902, 944, 2112, -880, 4000, 0, -8000, 0, 0, 73, 16394));
			TestServer.await("the potion spawn", () -> bot.getWorldObj().getEntityByID(bot, 902) != null);
			final ClientPotion potion = (ClientPotion) bot.getWorldObj().getEntityByID(bot, 902);
			// The potion's data value arrives as its durability.
			assertEquals(16394, potion.getDurability());
			// 2112/32 = 66, and 944 and -880 give the same x and z as the player spawn.
			assertEquals(List.of(29.5, 66.0, -27.5), where(potion).subList(0, 3));
			// 4000/8000 = 0.5 on x and -8000/8000 = -1 on z.
			assertEquals(List.of(0.5, -1.0), List.of(potion.getMotionX(), potion.getMotionZ()));

			// One destroy packet carries both ids.
			connection.sendPacket(new PacketPlayOutEntityDestroy(901, 902));
			TestServer.await("both gone", () -> bot.getWorldObj().getEntityByID(bot, 901) == null
					&& bot.getWorldObj().getEntityByID(bot, 902) == null);
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

}
