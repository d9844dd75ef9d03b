/*
 * Wires up one fake player's packet plumbing by calling four subclass factory methods and storing
 * what they return in fields exposed through Lombok getters. register() must run before any getter
 * is used, since the fields start out null. The order of those calls matters because later
 * factories may read fields set by earlier ones.
 */
package gg.norralix.botapi.connection;

import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.connection.translator.ClientPacketTranslation;
import gg.norralix.botapi.connection.translator.ServerPacketTranslation;
import gg.norralix.botapi.entity.player.self.FakePlayer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public abstract class PacketManager<T> {

	/**
	 * The type parameter T sets what kind of backend object the serverbound translation works
	 * against.
	 */
	T serverBackendConnection;

	ClientPacketTranslation clientboundTranslation;
	ServerPacketTranslation<T> serverboundTranslation;

	protected IClientboundPacketHandler clientboundHandler;

	/**
	 * As the only final field, it is the only argument of the Lombok-generated constructor.
	 */
	final FakePlayer fakePlayer;

	/**
	 * The handler is assigned first so registerClientboundTranslation can read it through
	 * getClientboundHandler, and the backend is assigned before the serverbound translation so
	 * that step can reuse it.
	 */
	public void register() {
		clientboundHandler = setClientboundHandler();

		serverBackendConnection = registerServerBackendConnection();

		clientboundTranslation = registerClientboundTranslation();

		serverboundTranslation = registerServerboundTranslation();
	}

	public abstract T registerServerBackendConnection();

	public abstract ServerPacketTranslation<T> registerServerboundTranslation();

	public abstract ClientPacketTranslation registerClientboundTranslation();

	public abstract IClientboundPacketHandler setClientboundHandler();

}
