/*
 * Holds one packet bound for a client connection together with a tick countdown. tick lowers the
 * delay by one, and flush, also reachable through run, appends the packet to the connection's
 * clientbound queue. Nothing here checks the delay, so the caller decides when it has expired.
 */
package gg.norralix.botapi.connection.packet;

import gg.norralix.botapi.connection.ClientConnection;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketListenerPlayOut;

public class ClientboundDelayedPacket implements Runnable {

  final Packet<PacketListenerPlayOut> packet;
  final ClientConnection clientConnection;
  /**
   * Not clamped, so it goes negative if tick is called after it reaches zero.
   */
  int delay;

  public ClientboundDelayedPacket(
      final Packet<PacketListenerPlayOut> packet, final ClientConnection clientConnection,
      final int delay
  ) {
    this.packet = packet;
    this.clientConnection = clientConnection;
    this.delay = delay;
  }

  public void tick() {
    delay--;
  }

  @Override
  public void run() {
    flush();
  }

  public void flush() {
    clientConnection.getClientboundPacketQueue().add(packet);
  }

  public Packet<PacketListenerPlayOut> getPacket() {
    return packet;
  }

  public int getDelay() {
    return delay;
  }
}
