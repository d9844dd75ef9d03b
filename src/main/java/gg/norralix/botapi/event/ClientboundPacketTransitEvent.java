/*
 * Wraps a fake player and one NMS packet in an event; the packet is stored as given and handed
 * back unchanged by getPacket.
 */
package gg.norralix.botapi.event;

import gg.norralix.botapi.entity.player.self.FakePlayer;

import net.minecraft.server.v1_8_R3.Packet;

public class ClientboundPacketTransitEvent extends FakePlayerEvent {
    Packet packet;

    public ClientboundPacketTransitEvent(FakePlayer fakePlayer, Packet packet) {
        super(fakePlayer);
        this.packet = packet;
    }

    public Packet getPacket() {
        return packet;
    }
}
