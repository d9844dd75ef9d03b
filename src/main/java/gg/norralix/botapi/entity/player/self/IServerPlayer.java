package gg.norralix.botapi.entity.player.self;

import gg.norralix.botapi.connection.PacketManager;
import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.ServerWorld;

import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * The server half of a fake player: the player entity the server keeps for it. FakePlayer.spawn()
 * calls these in join order.
 */
public interface IServerPlayer {

	/**
	 * The runnable is run once per server tick; a later call replaces it.
	 */
	void onTick(Runnable runnable);

	int getId();

	String getName();

	void setPosition(double x, double y, double z);

	void setYawPitch(float yaw, float pitch);

	void spawnInWorld(ServerWorld world);

	/**
	 * The connection between the bot's client and this player; register() is left to the caller.
	 */
	PacketManager<?> newPacketManager(FakePlayer fakePlayer);

	void callSpawnEvents();

	BlockPos getWorldSpawn();

	void initializeGameMode();

	boolean isWorldHardcore();

	int getGameModeId();

	int getDimensionId();

	int getDifficultyId();

	boolean isDifficultyLocked();

	int getMaxPlayers();

	String getWorldTypeName();

	boolean isReducedDebugInfo();

	void sendSupportedChannels();

	String getServerModName();

	IClientboundPacketHandler.Abilities getAbilities();

	int getItemInHandIndex();

	void sendScoreboard();

	void resetPlayerSampleUpdateTimer();

	void onJoin();

	void sendLocationToClient();

	void initWorld();

	void setResourcePack(String resourcePack, String resourcePackHash);

	void initResourcePack();

	/**
	 * One packet per effect the player has, to be queued to the client.
	 */
	Stream<Consumer<IClientboundPacketHandler>> getEffectPackets();

	void syncInventory();

	/**
	 * A client world whose blocks are read from and written to this player's server world.
	 */
	ClientWorld getNativeClientWorld();

}
