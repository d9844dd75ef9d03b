// Stand-in for the 1.8.8 server's packet interface: a packet hands itself to the matching overload of its listener.
package net.minecraft.server.v1_8_R3;

public interface Packet<T extends PacketListener> {

	void a(T listener);

}
