/*
 * Holds one packet bound for a server connection together with a tick countdown. tick lowers the
 * delay by one, and flush, also reachable through run, appends the packet to the connection's
 * serverbound queue. Nothing here checks the delay, so the caller decides when it has expired.
 */
package gg.norralix.botapi.connection.packet;

import gg.norralix.botapi.connection.ServerConnection;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketListenerPlayIn;

public class ServerboundDelayedPacket implements Runnable {

  final Packet<PacketListenerPlayIn> packet;
  final ServerConnection serverConnection;
  /**
   * Not clamped, so it goes negative if tick is called after it reaches zero.
   */
  int delay;

  public ServerboundDelayedPacket(
      final Packet<PacketListenerPlayIn> packet, final ServerConnection serverConnection,
      final int delay
  ) {
    this.packet = packet;
    this.serverConnection = serverConnection;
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
    serverConnection.getServerboundPacketQueue().add(packet);
  }

  public Packet<PacketListenerPlayIn> getPacket() {
    return packet;
  }

  public int getDelay() {
    return delay;
  }
}
