// Stand-in for the 1.8.8 server's block face enum.
package net.minecraft.server.v1_8_R3;

public enum EnumDirection {
	DOWN, UP, NORTH, SOUTH, WEST, EAST
}
