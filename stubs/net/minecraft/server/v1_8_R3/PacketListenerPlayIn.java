// Stand-in for the 1.8.8 server's listener of serverbound play packets: one overload per packet the bot API sends.
package net.minecraft.server.v1_8_R3;

public interface PacketListenerPlayIn extends PacketListener {

	// Also takes the position, look and position-look packets, which are PacketPlayInFlying's subclasses.
	void a(PacketPlayInFlying packet);

	void a(PacketPlayInTransaction packet);

	void a(PacketPlayInArmAnimation packet);

	void a(PacketPlayInBlockDig packet);

	void a(PacketPlayInBlockPlace packet);

	void a(PacketPlayInClientCommand packet);

	void a(PacketPlayInCloseWindow packet);

	void a(PacketPlayInEntityAction packet);

	void a(PacketPlayInHeldItemSlot packet);

	void a(PacketPlayInUseEntity packet);

	void a(PacketPlayInWindowClick packet);

	void a(PacketPlayInKeepAlive packet);

}
