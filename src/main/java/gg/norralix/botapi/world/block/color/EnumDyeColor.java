package gg.norralix.botapi.world.block.color;

/**
 * The sixteen dye colours, declared in metadata order: WHITE is 0 and BLACK is 15.
 */
public enum EnumDyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	private static final EnumDyeColor[] BY_METADATA = values();

	/**
	 * Metadata outside 0 to 15 gives WHITE.
	 */
	public static EnumDyeColor byMetadata(final int metadata) {
		return metadata >= 0 && metadata < BY_METADATA.length ? BY_METADATA[metadata] : WHITE;
	}
}
