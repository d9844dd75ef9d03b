/*
 * Stands in for the server-side player during a simulation. It holds position through
 * Positionable, plus yaw, pitch, a tick callback and the client world it was built with. Only the
 * callback registration, the rotation setter, the client world getter and the last attacker getter
 * do any work; every other interface method throws UnsupportedOperationException.
 */
package gg.norralix.botapi.entity.player.self.simulation;

import gg.norralix.botapi.connection.PacketManager;
import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.player.self.IServerPlayer;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.math.position.Positionable;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.ServerWorld;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class SimulatedServerPlayer extends Positionable implements IServerPlayer {

	/**
	 * Holds the one callback given to onTick; a later call replaces it.
	 */
	Runnable onTick;
	/**
	 * Returned as is by getLastAttackerUUID, so it may be null.
	 */
	UUID lastAttackerUUID;
	/**
	 * Written only through setYawPitch; SimulatedFakePlayer.spawn copies the source player's
	 * rotation into it.
	 */
	float yaw;
	float pitch;
	/**
	 * Stored from the constructor, but getName does not return it and throws instead.
	 */
	String name;
	/**
	 * Fixed at construction and handed back by getNativeClientWorld; the simulation passes its
	 * copied world here.
	 */
	final ClientWorld clientWorld;

	/**
	 * Sets no position; SimulatedFakePlayer.spawn supplies it later through setPosition.
	 */
	public SimulatedServerPlayer(ClientWorld clientWorld, String name) {
		this.name = name;
		this.clientWorld = clientWorld;
	}

	@Override
	public void onTick(Runnable runnable) {
		this.onTick = runnable;
	}

	/**
	 * This and the other throwing overrides fail as soon as they are reached. Simulation code must
	 * stay off paths that need ids, inventory, game mode, world data, scoreboard or resource
	 * packs.
	 */
	@Override
	public int getId() {
		throw new UnsupportedOperationException("Unimplemented method 'getId'");
	}

	@Override
	public void syncInventory() {
		throw new UnsupportedOperationException("Unimplemented method 'syncInventory'");
	}

	@Override
	public void setYawPitch(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	@Override
	public void sendSupportedChannels() {
		throw new UnsupportedOperationException("Unimplemented method 'sendSupportedChannels'");
	}

	@Override
	public int getItemInHandIndex() {
		throw new UnsupportedOperationException("Unimplemented method 'getItemInHandIndex'");
	}

	/**
	 * SimulatedFakePlayer.spawn sets up the simulation's connections and state directly instead of
	 * going through a server world.
	 */
	@Override
	public void spawnInWorld(ServerWorld world) {
		throw new UnsupportedOperationException("Unimplemented method 'spawnInWorld'");
	}

	@Override
	public String getName() {
		throw new UnsupportedOperationException("Unimplemented method 'getName'");
	}

	@Override
	public void onJoin() {
		throw new UnsupportedOperationException("Unimplemented method 'onJoin'");
	}

	@Override
	public int getGameModeId() {
		throw new UnsupportedOperationException("Unimplemented method 'getGameModeId'");
	}

	@Override
	public int getDimensionId() {
		throw new UnsupportedOperationException("Unimplemented method 'getDimensionId'");
	}

	@Override
	public int getDifficultyId() {
		throw new UnsupportedOperationException("Unimplemented method 'getDifficultyId'");
	}

	@Override
	public void setResourcePack(String resourcePack, String resourcePackHash) {
		throw new UnsupportedOperationException("Unimplemented method 'setResourcePack'");
	}

	@Override
	public void initializeGameMode() {
		throw new UnsupportedOperationException("Unimplemented method 'initializeGameMode'");
	}

	@Override
	public boolean isWorldHardcore() {
		throw new UnsupportedOperationException("Unimplemented method 'isWorldHardcore'");
	}

	@Override
	public int getMaxPlayers() {
		throw new UnsupportedOperationException("Unimplemented method 'getMaxPlayers'");
	}

	@Override
	public String getWorldTypeName() {
		throw new UnsupportedOperationException("Unimplemented method 'getWorldTypeName'");
	}

	@Override
	public boolean isReducedDebugInfo() {
		throw new UnsupportedOperationException("Unimplemented method 'isReducedDebugInfo'");
	}

	@Override
	public IClientboundPacketHandler.Abilities getAbilities() {
		throw new UnsupportedOperationException("Unimplemented method 'getAbilities'");
	}

	@Override
	public String getServerModName() {
		throw new UnsupportedOperationException("Unimplemented method 'getServerModName'");
	}

	@Override
	public void sendScoreboard() {
		throw new UnsupportedOperationException("Unimplemented method 'sendScoreboard'");
	}

	@Override
	public void resetPlayerSampleUpdateTimer() {
		throw new UnsupportedOperationException("Unimplemented method 'resetPlayerSampleUpdateTimer'");
	}

	@Override
	public boolean isDifficultyLocked() {
		throw new UnsupportedOperationException("Unimplemented method 'isDifficultyLocked'");
	}

	@Override
	public BlockPos getWorldSpawn() {
		throw new UnsupportedOperationException("Unimplemented method 'getWorldSpawn'");
	}

	@Override
	public void sendLocationToClient() {
		throw new UnsupportedOperationException("Unimplemented method 'sendLocationToClient'");
	}

	@Override
	public void initWorld() {
		throw new UnsupportedOperationException("Unimplemented method 'initWorld'");
	}

	@Override
	public Stream<Consumer<IClientboundPacketHandler>> getEffectPackets() {
		throw new UnsupportedOperationException("Unimplemented method 'getEffectPackets'");
	}

	@Override
	public void initResourcePack() {
		throw new UnsupportedOperationException("Unimplemented method 'initResourcePack'");
	}

	/**
	 * SimulatedFakePlayer.spawn builds its own SimulatedPacketManager rather than asking this
	 * object for one.
	 */
	@Override
	public PacketManager<?> newPacketManager(FakePlayer fakePlayer) {
		throw new UnsupportedOperationException("Unimplemented method 'newPacketManager'");
	}

	@Override
	public void callSpawnEvents() {
		throw new UnsupportedOperationException("Unimplemented method 'callSpawnEvents'");
	}

	/**
	 * Returns the world given at construction, which SimulatedFakePlayer takes from its
	 * getWorldObj.
	 */
	@Override
	public ClientWorld getNativeClientWorld() {
		return clientWorld;
	}

	public UUID getLastAttackerUUID() {
		return lastAttackerUUID;
	}
}
