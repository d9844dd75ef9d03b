package gg.norralix.botapi.connection;

import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.connection.packet.ClientboundPacketWrapper;
import gg.norralix.botapi.connection.packet.ServerboundPacketWrapper;
import gg.norralix.botapi.entity.player.self.FakePlayer;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ServerConnection {

	final FakePlayer fakePlayer;

	@Getter
	ConcurrentLinkedQueue<ClientboundPacketWrapper> clientboundPacketQueue = new ConcurrentLinkedQueue<>();
	@Getter
	ConcurrentLinkedQueue<ServerboundPacketWrapper> serverboundPacketQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Add a packet to the outgoing packet queue
	 *
	 * @param packet Packet to send
	 */
	public void queuePacket(final ClientboundPacketWrapper packet) {
		clientboundPacketQueue.add(packet);
	}

	/**
	 * Queue a clientbound packet to be received by the fake player's client
	 *
	 * @param packet Packet to send to the player
	 */
	public void queuePacket(final Consumer<IClientboundPacketHandler> packet) {
		// Due time is now plus the player's latency, e.g. 2000 ms with 120 ms latency gives 2120.
		queuePacket(new ClientboundPacketWrapper(fakePlayer.getClientConnection(),
				System.currentTimeMillis() + fakePlayer.getLatency()) {
			@Override
			public void execute() {
				// The handler is fetched at execution time, so a handler replaced after queuing is
				// the one that receives the packet.
				packet.accept(ServerConnection.this.fakePlayer.getPacketHandler().getClientboundHandler());
			}
		});
	}

	/**
	 * Process serverbound packets received from the fake player's client
	 */
	public void processIncomingPacketQueue() {
		final Iterator<ServerboundPacketWrapper> iterator = serverboundPacketQueue.iterator();

		// The iterator is weakly consistent; packets queued while this loop runs may be handled
		// now or on the next call.
		while (iterator.hasNext()) {
			final ServerboundPacketWrapper entry = iterator.next();

			entry.execute();

			// Removed only after execute returns, so an entry whose execute throws remains queued
			// and is retried.
			iterator.remove();
		}
	}

	/**
	 * Flush transmitted clientbound packets in order, stopping at the first one
	 * that has not been transmitted yet
	 */
	public void flushOutgoingPacketQueue() {
		final Iterator<ClientboundPacketWrapper> iterator = clientboundPacketQueue.iterator();

		while (iterator.hasNext()) {
			final ClientboundPacketWrapper entry = iterator.next();

			// Breaking at the first untransmitted entry preserves queue order even when later
			// entries are already transmitted.
			if (entry.transmitted()) {
				entry.flush();
				iterator.remove();
			}

			else
				break;

		}
	}

}
