// Stand-in for the 1.8.8 server's player connection: records every packet it gets and applies movement and the
// held slot to its player. There is no network: sendPacket does nothing unless a subclass forwards the packet.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerConnection implements PacketListenerPlayIn {

	public final EntityPlayer player;
	// Every packet received, in order; synchronised because the bot's thread and the server's may both touch it.
	public final List<Packet<?>> received = Collections.synchronizedList(new ArrayList<>());
	public boolean disconnected;

	public PlayerConnection(final EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(final Packet<?> packet) {
	}

	public void disconnect(final String reason) {
		sendPacket(new PacketPlayOutKickDisconnect(new ChatComponentText(reason)));
		disconnected = true;
	}

	// The connection was closed from the other side.
	@Override
	public void a(final IChatBaseComponent reason) {
		disconnected = true;
	}

	// Position and look are taken from the packet when it carries them; the other parts stay as they are.
	@Override
	public void a(final PacketPlayInFlying packet) {
		received.add(packet);
		if (packet.hasPos() || packet.hasLook())
			player.setLocation(packet.hasPos() ? packet.getX() : player.locX,
					packet.hasPos() ? packet.getY() : player.locY, packet.hasPos() ? packet.getZ() : player.locZ,
					packet.hasLook() ? packet.getYaw() : player.yaw, packet.hasLook() ? packet.getPitch() : player.pitch);
	}

	@Override
	public void a(final PacketPlayInHeldItemSlot packet) {
		received.add(packet);
		player.heldItemSlot = packet.getA();
	}

	@Override
	public void a(final PacketPlayInTransaction packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInArmAnimation packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInBlockDig packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInBlockPlace packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInClientCommand packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInCloseWindow packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInEntityAction packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInUseEntity packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInWindowClick packet) {
		received.add(packet);
	}

	@Override
	public void a(final PacketPlayInKeepAlive packet) {
		received.add(packet);
	}

}
