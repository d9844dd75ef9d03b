// Stand-in for the 1.8.8 server's interface of this name: a block with its data value.
package net.minecraft.server.v1_8_R3;

public interface IBlockData {

	Block getBlock();

	int getData();

}
