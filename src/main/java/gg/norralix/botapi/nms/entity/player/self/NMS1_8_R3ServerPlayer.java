package gg.norralix.botapi.nms.entity.player.self;

import gg.norralix.botapi.connection.PacketManager;
import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.connection.handler.impl.ClientPacketListener;
import gg.norralix.botapi.connection.packet.ClientboundPacketWrapper;
import gg.norralix.botapi.connection.translator.ClientPacketTranslation;
import gg.norralix.botapi.connection.translator.ServerPacketTranslation;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.player.self.IServerPlayer;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.nms.connection.translator.NMS1_8_R3ClientPacketTranslator;
import gg.norralix.botapi.nms.connection.translator.NMS1_8_R3ServerPacketTranslator;
import gg.norralix.botapi.nms.world.NMS1_8_R3ClientWorld;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.ServerWorld;

import java.util.EnumSet;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketListenerPlayIn;
import net.minecraft.server.v1_8_R3.PacketListenerPlayOut;
import net.minecraft.server.v1_8_R3.PacketPlayOutPosition;
import net.minecraft.server.v1_8_R3.PacketPlayOutResourcePackSend;
import net.minecraft.server.v1_8_R3.PacketPlayOutWindowItems;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;

/**
 * The server half of a bot: a player entity in the server's world. Its connection has no network;
 * what the server sends through it is queued on the bot's ServerConnection.
 */
public class NMS1_8_R3ServerPlayer extends EntityPlayer implements IServerPlayer {

	/**
	 * This server keeps no game settings: every player plays survival in an overworld at easy
	 * difficulty, with the spawn at the origin and room for 20 players.
	 */
	static final int GAME_MODE_SURVIVAL = 0;
	static final int DIMENSION_OVERWORLD = 0;
	static final int DIFFICULTY_EASY = 1;
	static final int MAX_PLAYERS = 20;

	/**
	 * Window 0 of a player: crafting, armour, main inventory and hotbar.
	 */
	static final int INVENTORY_SLOTS = 45;

	Runnable onTick;

	/**
	 * Set by newPacketManager; packets sent before that have no bot to reach.
	 */
	FakePlayer fakePlayer;

	/**
	 * The skin is not used: this server has no player profiles.
	 */
	public NMS1_8_R3ServerPlayer(final ServerWorld world, final UUID uuid, final String name, final String skin) {
		super((WorldServer) world.getHandle(), uuid, name);
		this.playerConnection = new PlayerConnection(this) {
			@Override
			public void sendPacket(final Packet<?> packet) {
				sendToClient(packet);
			}
		};
	}

	/**
	 * Queues the packet on the bot's ServerConnection, due after the bot's latency. When it runs it
	 * is handed to the client translator of the bot's packet manager at that moment.
	 */
	@SuppressWarnings("unchecked")
	void sendToClient(final Packet<?> packet) {
		final FakePlayer fakePlayer = this.fakePlayer;
		fakePlayer.getServerConnection().queuePacket(new ClientboundPacketWrapper(fakePlayer.getClientConnection(),
				System.currentTimeMillis() + fakePlayer.getLatency()) {
			@Override
			public void execute() {
				((Packet<PacketListenerPlayOut>) packet)
						.a((PacketListenerPlayOut) fakePlayer.getPacketHandler().getClientboundTranslation());
			}
		});
	}

	@Override
	public void onTick(final Runnable runnable) {
		this.onTick = runnable;
	}

	/**
	 * Called by the world on each server tick.
	 */
	@Override
	public void tick() {
		if (onTick != null)
			onTick.run();
	}

	@Override
	public void setPosition(final double x, final double y, final double z) {
		setLocation(x, y, z, yaw, pitch);
	}

	@Override
	public void setYawPitch(final float yaw, final float pitch) {
		setLocation(locX, locY, locZ, yaw, pitch);
	}

	@Override
	public void spawnInWorld(final ServerWorld world) {
		((WorldServer) world.getHandle()).addEntity(this);
	}

	@Override
	public PacketManager<PacketListenerPlayIn> newPacketManager(final FakePlayer fakePlayer) {
		this.fakePlayer = fakePlayer;
		return new PacketManager<PacketListenerPlayIn>(fakePlayer) {
			@Override
			public PacketListenerPlayIn registerServerBackendConnection() {
				return NMS1_8_R3ServerPlayer.this.playerConnection;
			}

			@Override
			public ServerPacketTranslation<PacketListenerPlayIn> registerServerboundTranslation() {
				return new NMS1_8_R3ServerPacketTranslator(getServerBackendConnection());
			}

			@Override
			public ClientPacketTranslation registerClientboundTranslation() {
				return new NMS1_8_R3ClientPacketTranslator(getClientboundHandler());
			}

			@Override
			public IClientboundPacketHandler setClientboundHandler() {
				return new ClientPacketListener(fakePlayer);
			}
		};
	}

	@Override
	public void callSpawnEvents() {
	}

	@Override
	public BlockPos getWorldSpawn() {
		return new BlockPos(0, 64, 0);
	}

	@Override
	public void initializeGameMode() {
	}

	@Override
	public boolean isWorldHardcore() {
		return false;
	}

	@Override
	public int getGameModeId() {
		return GAME_MODE_SURVIVAL;
	}

	@Override
	public int getDimensionId() {
		return DIMENSION_OVERWORLD;
	}

	@Override
	public int getDifficultyId() {
		return DIFFICULTY_EASY;
	}

	@Override
	public boolean isDifficultyLocked() {
		return false;
	}

	@Override
	public int getMaxPlayers() {
		return MAX_PLAYERS;
	}

	@Override
	public String getWorldTypeName() {
		return "default";
	}

	@Override
	public boolean isReducedDebugInfo() {
		return false;
	}

	@Override
	public void sendSupportedChannels() {
	}

	@Override
	public String getServerModName() {
		return Bukkit.getServer().getName();
	}

	/**
	 * A survival player's: may build, cannot fly, default speeds.
	 */
	@Override
	public IClientboundPacketHandler.Abilities getAbilities() {
		return new IClientboundPacketHandler.Abilities(false, false, false, false, true, 0.05f, 0.1f);
	}

	@Override
	public int getItemInHandIndex() {
		return heldItemSlot;
	}

	@Override
	public void sendScoreboard() {
	}

	@Override
	public void resetPlayerSampleUpdateTimer() {
	}

	@Override
	public void onJoin() {
	}

	/**
	 * Absolute position and look, so no flags are relative.
	 */
	@Override
	public void sendLocationToClient() {
		playerConnection.sendPacket(new PacketPlayOutPosition(locX, locY, locZ, yaw, pitch,
				EnumSet.noneOf(PacketPlayOutPosition.EnumPlayerTeleportFlags.class)));
	}

	/**
	 * No time, weather or world border on this server.
	 */
	@Override
	public void initWorld() {
	}

	@Override
	public void setResourcePack(final String resourcePack, final String resourcePackHash) {
		playerConnection.sendPacket(new PacketPlayOutResourcePackSend());
	}

	/**
	 * This server offers no resource pack.
	 */
	@Override
	public void initResourcePack() {
	}

	/**
	 * This server keeps no potion effects on its players.
	 */
	@Override
	public Stream<Consumer<IClientboundPacketHandler>> getEffectPackets() {
		return Stream.empty();
	}

	/**
	 * This server keeps no inventory for its players, so every slot is sent empty.
	 */
	@Override
	public void syncInventory() {
		playerConnection.sendPacket(new PacketPlayOutWindowItems(0, new ItemStack[INVENTORY_SLOTS]));
	}

	@Override
	public ClientWorld getNativeClientWorld() {
		return new NMS1_8_R3ClientWorld(world);
	}

}
