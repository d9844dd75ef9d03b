package gg.norralix.botapi.connection.packet;

import gg.norralix.botapi.connection.ClientConnection;

import lombok.RequiredArgsConstructor;

/**
 * A clientbound packet travelling to the fake player's client. It counts as transmitted once its
 * due time (wall clock, in milliseconds) has passed; flush() then hands it to the client's incoming
 * queue, where execute() runs it.
 */
@RequiredArgsConstructor
public abstract class ClientboundPacketWrapper {

	final ClientConnection clientConnection;
	final long dueTime;

	public boolean transmitted() {
		return System.currentTimeMillis() >= dueTime;
	}

	public void flush() {
		clientConnection.getClientboundPacketQueue().add(this);
	}

	public abstract void execute();

}
