package gg.norralix.botapi.connection;

import gg.norralix.botapi.connection.handler.IServerboundPacketHandler;
import gg.norralix.botapi.connection.packet.ClientboundPacketWrapper;
import gg.norralix.botapi.connection.packet.ServerboundPacketWrapper;
import gg.norralix.botapi.entity.player.self.FakePlayer;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ClientConnection {

	@Getter
	ConcurrentLinkedQueue<ClientboundPacketWrapper> clientboundPacketQueue = new ConcurrentLinkedQueue<>();
	@Getter
	ConcurrentLinkedQueue<ServerboundPacketWrapper> serverboundPacketQueue = new ConcurrentLinkedQueue<>();

	final FakePlayer fakePlayer;

	/**
	 * Add a packet to the outgoing packet queue
	 *
	 * @param packet Packet to send
	 */
	public void queuePacket(final ServerboundPacketWrapper packet) {
		serverboundPacketQueue.add(packet);
	}

	/**
	 * Queue a serverbound packet to be handled by the server
	 *
	 * @param packet Packet to send to the server
	 */
	public void queuePacket(final Consumer<IServerboundPacketHandler> packet) {
		// Due time is the wall clock plus the player's latency, e.g. 1000 ms now with 50 ms
		// latency gives 1050.
		queuePacket(new ServerboundPacketWrapper(fakePlayer.getServerConnection(),
				System.currentTimeMillis() + fakePlayer.getLatency()) {
			@Override
			public void execute() {
				// The translation is looked up when the packet executes, not when it is queued.
				packet.accept(ClientConnection.this.fakePlayer.getPacketHandler().getServerboundTranslation());
			}
		});
	}

	/**
	 * Process clientbound packets received by the fake player's client
	 */
	public void processIncomingPacketQueue() {
		Iterator<ClientboundPacketWrapper> iterator = clientboundPacketQueue.iterator();

		// The queue's iterator is weakly consistent, so packets added meanwhile may run in this
		// pass or the next.
		while (iterator.hasNext()) {
			ClientboundPacketWrapper entry = iterator.next();

			entry.execute();

			// Removal comes after execute, so a packet whose execute throws stays queued and runs
			// again.
			iterator.remove();
		}
	}

	/**
	 * Flush transmitted serverbound packets in order, stopping at the first one
	 * that has not been transmitted yet
	 */
	public void flushOutgoingPacketQueue() {
		Iterator<ServerboundPacketWrapper> iterator = serverboundPacketQueue.iterator();

		while (iterator.hasNext()) {
			ServerboundPacketWrapper entry = iterator.next();

			// Stopping at the first untransmitted entry keeps send order; later packets wait even
			// if already due.
			if (entry.transmitted()) {
				entry.flush();
				iterator.remove();
			}

			else
				break;

		}
	}

}
