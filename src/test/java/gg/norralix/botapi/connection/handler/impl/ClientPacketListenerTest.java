/*
 * Drives a bot's packet listener with packets sent on its server-side PlayerConnection and checks
 * the client state that results. The first test spawns another player and follows it through move,
 * look, teleport, velocity, status, effect, equipment and destroy. The second sends the bot's own
 * health, position corrections, inventory, block, chunk and keep-alive, then a held slot, an
 * eating status and a kick. Each test waits with TestServer.await, since packets are not applied
 * at once, and deletes its bot in finally.
 */
package gg.norralix.botapi.connection.handler.impl;

import static gg.norralix.botapi.TestServer.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.attributes.State;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.inventory.action.ItemUsage;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.Block;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Item;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInKeepAlive;
import net.minecraft.server.v1_8_R3.PacketPlayOutBlockChange;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEffect;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutHeldItemSlot;
import net.minecraft.server.v1_8_R3.PacketPlayOutKeepAlive;
import net.minecraft.server.v1_8_R3.PacketPlayOutKickDisconnect;
import net.minecraft.server.v1_8_R3.PacketPlayOutMapChunk;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPosition;
import net.minecraft.server.v1_8_R3.PacketPlayOutPosition.EnumPlayerTeleportFlags;
import net.minecraft.server.v1_8_R3.PacketPlayOutRemoveEntityEffect;
import net.minecraft.server.v1_8_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateHealth;
import net.minecraft.server.v1_8_R3.PacketPlayOutWindowItems;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.junit.jupiter.api.Test;

class ClientPacketListenerTest {

	/**
	 * The server-side connection; packets sent on it travel to the bot's client listener.
	 */
	static PlayerConnection connection(final FakePlayer bot) {
		return ((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection;
	}

	static void send(final FakePlayer bot, final Packet<?>... packets) {
		for (final Packet<?> packet : packets)
			connection(bot).sendPacket(packet);
	}

	/**
	 * One item of the given id, with data 0.
	 */
	static ItemStack item(final int id) {
		return new ItemStack(Item.getById(id), 1, 0);
	}

	@Test
	void appliesWhatTheServerSaysOfAnotherPlayer() {
		final FakePlayer bot = TestServer.spawnBot("Watcher", -18.5, -18.5);
		// Only its id and UUID are used; it is never added to the world.
		final EntityPlayer foe = new EntityPlayer(TestServer.WORLD, UUID.randomUUID(), "Watched");
		final int id = foe.getId();
		try {
			// Waits until the client has taken the entity id the server assigned, so the login has
			// been handled.
			await("login", () -> bot.getEntityId() == bot.getServerSide().getId());
			// Positions are fixed-point in 32nds, so -16 * 32 gives x = -16. The yaw byte is in
			// 256ths of a turn, so 64 * 360 / 256 = 90. 276 is the held item.
			send(bot, new PacketPlayOutNamedEntitySpawn(id, foe.getUniqueID(), -16 * 32, 64 * 32, -18 * 32,
					(byte) 64, (byte) 0, 276, null));
			await("spawned", () -> bot.getWorldObj().getLivingEntity(foe.getUniqueID()) != null);
			final ClientEntityLiving seen = bot.getWorldObj().getLivingEntity(foe.getUniqueID());
			assertEquals(id, seen.getEntityId());
			assertEquals(-16, seen.getPosX());
			assertEquals(90, seen.getRotationYaw());
			assertEquals(276, seen.getInventory().getItemInHand().getTypeId());

			// A move keeps the look; a look keeps the position; the last packet's ground state wins.
			send(bot, new PacketPlayOutEntity.PacketPlayOutRelEntityMove(id, (byte) 32, (byte) 0, (byte) -16, true));
			// A dx of 32 / 32 = 1 moves x from -16 to -15, and a dz of -16 / 32 = -0.5 moves z
			// from -18 to -18.5.
			await("moved", () -> seen.getPosX() == -15 && seen.getPosZ() == -18.5 && seen.isOnGround());
			assertEquals(90, seen.getRotationYaw());
			send(bot, new PacketPlayOutEntity.PacketPlayOutEntityLook(id, (byte) -64, (byte) 32, false));
			// A yaw byte of -64 is -90 degrees, and a pitch byte of 32 is 45.
			await("looked", () -> seen.getRotationYaw() == -90 && !seen.isOnGround());
			assertEquals(45, seen.getRotationPitch());
			assertEquals(-15, seen.getPosX());

			// Velocity is divided by 8000: 4000 gives 0.5, 800 gives 0.1 and -8000 gives -1.
			// Status 2 counts as a hit, effect 1 with amplifier 1 reads as level 2, and equipment
			// slot 4 is the helmet.
			send(bot, new PacketPlayOutEntityTeleport(id, -20 * 32, 64 * 32, -21 * 32, (byte) 0, (byte) 0, true),
					new PacketPlayOutEntityVelocity(id, 4000, 800, -8000),
					new PacketPlayOutEntityStatus(id, (byte) 2),
					new PacketPlayOutEntityEffect(id, (byte) 1, (byte) 1, 200, (byte) 0),
					new PacketPlayOutEntityEquipment(id, 4, item(310)));
			// Only the last packet is awaited; the checks below rely on the earlier ones being
			// applied in the order sent.
			await("equipped", () -> seen.getInventory().getHelmet() != null);
			assertEquals(-20, seen.getPosX());
			assertEquals(-21, seen.getPosZ());
			assertEquals(0.5, seen.getMotionX());
			assertEquals(0.1, seen.getMotionY());
			assertEquals(-1, seen.getMotionZ());
			assertTrue(seen.timeSinceLastHit() < 5000);
			assertEquals(2, seen.getLevel(1));
			assertEquals(310, seen.getInventory().getHelmet().getTypeId());

			send(bot, new PacketPlayOutRemoveEntityEffect(id, 1));
			await("effect removed", () -> seen.getLevel(1) == 0);

			// Destroying the target forgets it as well.
			bot.setTarget(seen);
			send(bot, new PacketPlayOutEntityDestroy(id));
			await("destroyed", () -> bot.getWorldObj().getLivingEntity(foe.getUniqueID()) == null);
			assertNull(bot.getTarget());
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

	@Test
	void appliesTheBotsOwnStateAnswersTheServerAndLeavesWhenKicked() {
		final FakePlayer bot = TestServer.spawnBot("Listener", -18.5, -8.5);
		final PlayerConnection connection = connection(bot);
		try {
			await("spawn position", () -> bot.getPosY() == 64);
			// Window 0 holds 45 raw slots, of which only 36, 5 and 9 are filled.
			final ItemStack[] window = new ItemStack[45];
			window[36] = item(322);
			window[5] = item(310);
			window[9] = item(1);
			// Placed in the server world before the block-change packet, which names the same
			// stone.
			TestServer.setBlock(-19, 64, -9, 1);
			// Health 7.5 replaces the starting 20, which becomes the last health. The first
			// position is absolute. The second marks X and X_ROT relative, so x becomes -17.5 + 1
			// = -16.5 and pitch 10 + 5 = 15, while y, z and yaw stay absolute.
			send(bot, new PacketPlayOutUpdateHealth(7.5f, 5, 1.5f),
					new PacketPlayOutPosition(-17.5, 66, -7.5, 45, 10, EnumSet.noneOf(EnumPlayerTeleportFlags.class)),
					new PacketPlayOutPosition(1, 66, -7.5, 45, 5, EnumSet.of(EnumPlayerTeleportFlags.X, EnumPlayerTeleportFlags.X_ROT)),
					new PacketPlayOutWindowItems(0, window),
					new PacketPlayOutSetSlot(0, 37, item(262)),
					new PacketPlayOutSetSlot(-1, 0, item(264)),
					new PacketPlayOutBlockChange(new BlockPosition(-19, 64, -9), Block.getById(1).getBlockData()),
					new PacketPlayOutMapChunk(-2, -1, new PacketPlayOutMapChunk.ChunkMap(new byte[0], 0), true),
					new PacketPlayOutKeepAlive(77));
			final long sent = System.currentTimeMillis();
			// The bot must answer keep-alive 77 with the same id.
			await("keep-alive answered", () -> connection.received.stream()
					.anyMatch(p -> p instanceof PacketPlayInKeepAlive k && k.getA() == 77));
			// The answer's recorded time may be at most a second before the packets were sent.
			assertTrue(bot.getLastKeepAlive() >= sent - 1000);

			assertEquals(7.5f, bot.getHealth());
			assertEquals(20f, bot.getLastHealth());
			assertEquals(5, bot.getFood());
			assertEquals(1.5f, bot.getSaturation());

			// The absolute correction, then one relative in x and pitch, each echoed as a position-look.
			assertEquals(-16.5, bot.getPosX());
			assertEquals(66, bot.getPosY());
			assertEquals(-7.5, bot.getPosZ());
			assertEquals(45, bot.getRotationYaw());
			assertEquals(15, bot.getRotationPitch());
			// reduce keeps the last position-look the bot sent, which must carry the corrected
			// values and must not claim ground.
			final PacketPlayInFlying echo = (PacketPlayInFlying) connection.received.stream()
					.filter(p -> p instanceof PacketPlayInFlying f && f.hasPos() && f.hasLook()).reduce((a, b) -> b)
					.get();
			assertEquals(-16.5, echo.getX());
			assertEquals(66, echo.getY());
			assertEquals(15, echo.getPitch());
			assertFalse(echo.isOnGround());

			// Window 0: raw 36 is the first hotbar slot, raw 5 the helmet; -1 is the cursor.
			assertEquals(322, bot.getInventory().getItemInHand().getTypeId());
			assertEquals(310, bot.getInventory().getHelmet().getTypeId());
			// Raw slot 9 maps straight to contents[9], while raw slot 37, the second hotbar slot,
			// lands at contents[1].
			assertEquals(1, bot.getInventory().getContents()[9].getTypeId());
			assertEquals(262, bot.getInventory().getContents()[1].getTypeId());
			assertEquals(264, bot.getInventory().getDragging().getTypeId());
			// The bot's world reads the server's blocks, so the changes need no copying.
			assertEquals(1, bot.getWorldObj().getTypeAt(-19, 64, -9));

			// Changes the held slot from the server side.
			send(bot, new PacketPlayOutHeldItemSlot(1));
			await("held slot", () -> bot.getInventory().getHeldItemSlot() == 1);

			// Status 9 on the bot ends its eating.
			bot.setHeldItemSlot(0);
			// Slot 0 holds item 322 from the window; consume is retried on each poll until the bot
			// reports CONSUMING.
			await("a tick since the slot change", () -> {
				bot.consume();
				return bot.getItemUsage() == ItemUsage.CONSUMING;
			});
			send(bot, new PacketPlayOutEntityStatus(bot.getEntityId(), (byte) 9));
			await("eating done", () -> bot.getItemUsage() == ItemUsage.NONE);

			// A kick alone must destroy the bot and remove it from the manager.
			send(bot, new PacketPlayOutKickDisconnect(new ChatComponentText("bye")));
			await("kicked", () -> bot.getState() == State.DESTROYED);
			assertFalse(FakePlayerManager.getFakePlayers().contains(bot));
		} finally {
			// Runs whether or not the kick went through; the stone is reset to id 0, air, so the
			// spot is clear for other tests.
			FakePlayerManager.delete(bot);
			TestServer.setBlock(-19, 64, -9, 0);
		}
	}
}
