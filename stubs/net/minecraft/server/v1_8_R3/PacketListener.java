// Stand-in for the 1.8.8 server's packet listener: told when its connection closes, with the reason.
package net.minecraft.server.v1_8_R3;

public interface PacketListener {

	void a(IChatBaseComponent reason);

}
