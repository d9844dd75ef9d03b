/*
 * Builds a copy of a fake player that can be ticked on its own. The constructor takes the source's
 * configuration, world and UUID. spawn then wires a simulated server side, its own connections and
 * packet handler, and copies position, rotation, movement flags, tasks, effects, velocity and
 * health before marking the copy spawned. tick runs client and server steps in whatever counts the
 * caller asks for.
 */
package gg.norralix.botapi.entity.player.self.simulation;

import gg.norralix.botapi.connection.ClientConnection;
import gg.norralix.botapi.connection.ServerConnection;
import gg.norralix.botapi.connection.SimulatedPacketManager;
import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.connection.handler.impl.ClientPacketListener;
import gg.norralix.botapi.entity.attributes.State;
import gg.norralix.botapi.entity.config.BotConfiguration;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.player.self.IServerPlayer;
import gg.norralix.botapi.task.impl.MovementUpdateTask;
import gg.norralix.botapi.task.impl.ServerUpdateTask;

import org.eclipse.jdt.annotation.NonNull;

public class SimulatedFakePlayer extends FakePlayer {

	final FakePlayer fakePlayer;

	public SimulatedFakePlayer(FakePlayer fakePlayer) {
		super(fakePlayer.getConfiguration(), fakePlayer.getWorldObj(), fakePlayer.getUuid());
		// The assert only runs with assertions enabled. A null argument would already have failed
		// in the super call above. A simulated player may be copied too, as clone() does.
		assert fakePlayer != null;

		// Must come before spawn(), which reads every starting value from this field.
		this.fakePlayer = fakePlayer;
		spawn();
	}

	@Override
	public IServerPlayer initServerPlayer(final @NonNull BotConfiguration configuration) {
		final String name = configuration.getName();
		this.serverSide = new SimulatedServerPlayer(getWorldObj(), name);
		return this.serverSide;
	}

	@Override
	public SimulatedFakePlayer clone() {
		return new SimulatedFakePlayer(this);
	}

	@Override
	@SuppressWarnings("null")
	public void spawn() {
		// Registers this player's serverTick as the server side's tick callback.
		this.serverSide.onTick(() -> serverTick());

		this.serverSide.setPosition(fakePlayer.getPosX(), fakePlayer.getPosY(), fakePlayer.getPosZ());
		this.serverSide.setYawPitch(fakePlayer.getRotationYaw(), fakePlayer.getRotationPitch());

		this.range = fakePlayer.getRange();

		serverConnection = new ServerConnection(this);

		clientConnection = new ClientConnection(this);

		// The anonymous subclass routes clientbound packets to a ClientPacketListener bound to
		// this copy rather than to the source player.
		packetHandler = new SimulatedPacketManager(this) {
			@Override
			public IClientboundPacketHandler setClientboundHandler() {
				return new ClientPacketListener(SimulatedFakePlayer.this);
			}
		};

		packetHandler.register();

		// Mirrors the source's client-side position and flags; the lines above pushed only
		// position and rotation to the server side.
		setPosition(fakePlayer.getPosX(), fakePlayer.getPosY(), fakePlayer.getPosZ());
		setRotationYaw(fakePlayer.getRotationYaw());
		setRotationPitch(fakePlayer.getRotationPitch());
		setSprinting(fakePlayer.isSprinting());
		setSneaking(fakePlayer.isSneaking());
		setJumping(fakePlayer.isJumping());
		setOnGround(fakePlayer.isOnGround());

		setInWater(fakePlayer.isInWater());
		setInLava(fakePlayer.isInLava());
		setInWeb(fakePlayer.isInWeb());

		// Each spawn adds fresh movement and server update tasks bound to this copy.
		getTasks().add(new MovementUpdateTask(this));
		getTasks().add(new ServerUpdateTask(this));

		setCurrentTick(fakePlayer.getCurrentTick());

		// putAll copies the map entries only, so the task objects themselves are shared with the
		// source.
		getMovementTasks().putAll(fakePlayer.getMovementTasks());

		// Effects, by contrast, are cloned one by one, so changing one here leaves the source's
		// effect as it was.
		fakePlayer.getEffects().int2ObjectEntrySet()
				.forEach(entry -> getEffects().put(entry.getIntKey(), entry.getValue().clone()));

		setPrevPosX(fakePlayer.getPrevPosX());
		setPrevPosY(fakePlayer.getPrevPosY());
		setPrevPosZ(fakePlayer.getPrevPosZ());

		setPrevRotationYaw(fakePlayer.getPrevRotationYaw());
		setPrevRotationPitch(fakePlayer.getPrevRotationPitch());

		setVelocity(fakePlayer.getMotionX(), fakePlayer.getMotionY(), fakePlayer.getMotionZ());

		setHealth(fakePlayer.getHealth());

		setSprintingHeld(fakePlayer.isSprintingHeld());
		setSneakingHeld(fakePlayer.isSneakingHeld());

		// Marked spawned only after every field has been copied.
		setState(State.SPAWNED);
	}

	public void tick() {
		this.tick(1, 1);
	}

	/**
	 * Runs max(clientTicks, serverTicks) rounds, doing a client step and then a server step while
	 * each count lasts. tick(3, 1) gives client, server, client, client. A zero or negative count
	 * runs nothing for that side.
	 */
	public void tick(long clientTicks, long serverTicks) {
		for (int i = 0; i < Math.max(clientTicks, serverTicks); i++) {
			if (i < clientTicks) {
				this.clientTick();
			}

			if (i < serverTicks) {
				this.serverTick();
			}
		}
	}

	/**
	 * Handles only packet queues: incoming packets are processed first, then outgoing ones are
	 * flushed.
	 */
	@Override
	public void serverTick() {
		getServerConnection().processIncomingPacketQueue();
		getServerConnection().flushOutgoingPacketQueue();
	}
}
