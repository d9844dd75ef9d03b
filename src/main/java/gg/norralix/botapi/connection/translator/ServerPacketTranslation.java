package gg.norralix.botapi.connection.translator;

import gg.norralix.botapi.connection.handler.IServerboundPacketHandler;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Base of the serverbound translators: a subclass implements the handler methods by passing each
 * call on to the backend connection.
 *
 * @param <T> Type of the backend connection
 */
@RequiredArgsConstructor
@Getter
public abstract class ServerPacketTranslation<T> implements IServerboundPacketHandler {

	final T backendConnection;

}
