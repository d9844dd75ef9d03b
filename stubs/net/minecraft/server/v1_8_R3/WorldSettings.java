// Stand-in for the 1.8.8 server's world settings: only the game mode enum the login packet carries.
package net.minecraft.server.v1_8_R3;

public class WorldSettings {

	public enum EnumGamemode {
		SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

		public int getId() {
			return ordinal();
		}
	}

}
