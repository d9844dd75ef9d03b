package gg.norralix.botapi.connection.translator;

import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Base of the clientbound translators: a subclass receives the server's packets and passes them
 * on to the frontend handler.
 */
@RequiredArgsConstructor
@Getter
public abstract class ClientPacketTranslation {

	final IClientboundPacketHandler frontendConnection;

}
