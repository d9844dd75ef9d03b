// Stand-in for the 1.8.8 server's packet of this name: plain data, what a player connection reads.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PacketPlayInBlockPlace implements Packet<PacketListenerPlayIn> {

	private final BlockPosition a; // clicked block
	private final int b; // clicked face, 255 when no block is clicked
	private final ItemStack c; // held item, null for none
	private final float d; // cursor x on the face
	private final float e; // cursor y
	private final float f; // cursor z

	// Using the held item without clicking a block: the protocol marks it with position -1, -1, -1 and face 255.
	public PacketPlayInBlockPlace(final ItemStack c) {
		this(new BlockPosition(-1, -1, -1), 255, c, 0, 0, 0);
	}

	@Override
	public void a(final PacketListenerPlayIn listener) {
		listener.a(this);
	}

}
