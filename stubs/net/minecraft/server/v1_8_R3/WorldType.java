// Stand-in for the 1.8.8 server's world type: the login packet passes on the constant's name.
package net.minecraft.server.v1_8_R3;

public enum WorldType {
	DEFAULT, FLAT
}
