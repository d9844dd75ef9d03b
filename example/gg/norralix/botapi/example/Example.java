package gg.norralix.botapi.example;

import gg.norralix.botapi.BotAPIPlugin;
import gg.norralix.botapi.entity.config.BotConfiguration;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.position.ServerLocation;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateHealth;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * Plays the host's part for one bot: a stand-in server with a stone floor, the plug-in enabled as
 * the server enables it, another player near the bot that walks about and hits it, and the server
 * ticked by hand. Then it prints what the server got from the bot.
 */
public final class Example {

	public static void main(final String[] args) throws InterruptedException {
		// The server: one world whose floor is stone at y = 63, and the plug-in enabled.
		final CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		final WorldServer world = new WorldServer("world");
		server.addWorld(world.getWorld());
		for (int x = -16; x < 16; x++)
			for (int z = -16; z < 16; z++)
				world.getWorld().getBlockAt(x, 63, z).setTypeId(1);
		final BotAPIPlugin plugin = new BotAPIPlugin();
		server.getPluginManager().enablePlugin(plugin);

		// The bot, standing at the origin.
		final FakePlayer bot = FakePlayerManager.create(BotConfiguration.builder().name("ExampleBot")
				.location(new ServerLocation(plugin.getServerWorldManager().getDefault(), 0.5, 64, 0.5)).build());
		bot.spawn();
		bot.startTasks();
		final EntityPlayer botOnServer = (EntityPlayer) bot.getServerSide();
		final PlayerConnection connection = botOnServer.playerConnection;

		// Another player appears two and a half blocks away, as the server's entity tracker would show it.
		final EntityPlayer other = new EntityPlayer(world, UUID.randomUUID(), "Opponent");
		world.addEntity(other);
		other.setLocation(3.0, 64, 0.5, 90, 0);
		connection.sendPacket(new PacketPlayOutNamedEntitySpawn(other.getId(), other.getUniqueID(), fixed(other.locX),
				fixed(other.locY), fixed(other.locZ), angle(other.yaw), (byte) 0, 0, new Object[0]));

		for (int tick = 1; tick <= 100; tick++) {
			if (tick <= 20 && tick % 5 == 0) {
				// It walks half a block sideways four times.
				other.setLocation(other.locX, other.locY, other.locZ + 0.5, other.yaw, other.pitch);
				connection.sendPacket(new PacketPlayOutEntity.PacketPlayOutRelEntityMove(other.getId(), (byte) 0,
						(byte) 0, (byte) 16, true));
			} else if (tick == 30) {
				// It hits the bot: hurt animation, knock-back away from it, health.
				connection.sendPacket(new PacketPlayOutEntityStatus(botOnServer.getId(), (byte) 2));
				connection.sendPacket(new PacketPlayOutEntityVelocity(botOnServer.getId(), -3200, 3000, -1600));
				connection.sendPacket(new PacketPlayOutUpdateHealth(17f, 20, 5f));
			} else if (tick == 50) {
				// It steps after the bot, to two and a half blocks from where the bot now stands.
				other.setLocation(botOnServer.locX + 2.5, 64, botOnServer.locZ, 90, 0);
				connection.sendPacket(new PacketPlayOutEntityTeleport(other.getId(), fixed(other.locX), fixed(64),
						fixed(other.locZ), angle(90), (byte) 0, true));
			}
			world.tickEntities();
			Thread.sleep(50);
		}

		final Map<String, Integer> counts = new TreeMap<>();
		synchronized (connection.received) {
			for (final Packet<?> packet : connection.received)
				counts.merge(packet.getClass().getSimpleName(), 1, Integer::sum);
		}
		System.out.println("The server received from the bot: " + counts);
		final ClientEntityLiving target = bot.getTarget();
		System.out.printf("Bot at %.2f %.2f %.2f, yaw %.1f, pitch %.1f, health %.1f, target %s%n", bot.getPosX(),
				bot.getPosY(), bot.getPosZ(), bot.getRotationYaw(), bot.getRotationPitch(), bot.getHealth(),
				target == null ? "none" : target.getUuid().equals(other.getUniqueID()) ? "Opponent" : target.getUuid());
		System.out.printf("Opponent at %.2f %.2f %.2f; the bot's yaw towards it would be %.1f%n", other.locX,
				other.locY, other.locZ, Math.toDegrees(Math.atan2(-(other.locX - bot.getPosX()), other.locZ - bot.getPosZ())));

		FakePlayerManager.delete(bot);
		server.getPluginManager().disablePlugin(plugin);
	}

	/** Blocks to the protocol's fixed point, 32 per block. */
	static int fixed(final double blocks) {
		return (int) Math.floor(blocks * 32);
	}

	/** Degrees to the protocol's byte angle, 256 per turn. */
	static byte angle(final float degrees) {
		return (byte) (degrees * 256 / 360);
	}

}
