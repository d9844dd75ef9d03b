package gg.norralix.botapi.connection.packet;

import gg.norralix.botapi.connection.ServerConnection;

import lombok.RequiredArgsConstructor;

/**
 * A serverbound packet travelling to the fake player's server side. It counts as transmitted once
 * its due time (wall clock, in milliseconds) has passed; flush() then hands it to the server's
 * incoming queue, where execute() runs it.
 */
@RequiredArgsConstructor
public abstract class ServerboundPacketWrapper {

	final ServerConnection serverConnection;
	final long dueTime;

	public boolean transmitted() {
		return System.currentTimeMillis() >= dueTime;
	}

	public void flush() {
		serverConnection.getServerboundPacketQueue().add(this);
	}

	public abstract void execute();

}
