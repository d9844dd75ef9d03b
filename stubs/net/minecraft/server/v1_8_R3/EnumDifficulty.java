// Stand-in for the 1.8.8 server's difficulty enum; a() is the difficulty's id as the login packet carries it.
package net.minecraft.server.v1_8_R3;

public enum EnumDifficulty {
	PEACEFUL, EASY, NORMAL, HARD;

	public int a() {
		return ordinal();
	}
}
