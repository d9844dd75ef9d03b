// Stand-in for the 1.8.8 server's class of this name: only air, the two liquids and one solid kind.
package net.minecraft.server.v1_8_R3;

public class Material {

	public static final Material AIR = new Material(false, false);

	public static final Material WATER = new Material(true, false);

	public static final Material LAVA = new Material(true, false);

	public static final Material SOLID = new Material(false, true);

	private final boolean liquid;

	private final boolean solid;

	public Material(final boolean liquid, final boolean solid) {
		this.liquid = liquid;
		this.solid = solid;
	}

	public boolean isLiquid() {
		return liquid;
	}

	public boolean isSolid() {
		return solid;
	}

}
