/*
 * Maps each block id to one constant and records whether that type is solid. Constants are
 * declared by ascending id, each built through a constructor that defaults to solid unless false
 * is passed. The static block then fills BY_ID from values() in declaration order, so getById is
 * only a bounds check and one array read. isSolid and isMovementBlocked both read the same flag.
 */
package gg.norralix.botapi.world.block.type;

/**
 * The block types of the 1.8 protocol, by block id. Ids 0 to 197 are all present; any other id has
 * no type.
 */
public enum BlockType {
	/**
	 * A second argument of false marks a non-solid type; the one-argument form, used by most
	 * constants, passes true.
	 */
	AIR(0, false),
	STONE(1),
	GRASS(2),
	DIRT(3),
	COBBLESTONE(4),
	WOOD(5),
	SAPLING(6, false),
	BEDROCK(7),
	WATER(8, false),
	STATIONARY_WATER(9, false),
	LAVA(10, false),
	STATIONARY_LAVA(11, false),
	SAND(12),
	GRAVEL(13),
	GOLD_ORE(14),
	IRON_ORE(15),
	COAL_ORE(16),
	LOG(17),
	LEAVES(18),
	SPONGE(19),
	GLASS(20),
	LAPIS_ORE(21),
	LAPIS_BLOCK(22),
	DISPENSER(23),
	SANDSTONE(24),
	NOTE_BLOCK(25),
	BED_BLOCK(26),
	POWERED_RAIL(27, false),
	DETECTOR_RAIL(28, false),
	PISTON_STICKY_BASE(29),
	WEB(30, false),
	LONG_GRASS(31, false),
	DEAD_BUSH(32, false),
	PISTON_BASE(33),
	PISTON_EXTENSION(34),
	WOOL(35),
	PISTON_MOVING_PIECE(36),
	YELLOW_FLOWER(37, false),
	RED_ROSE(38, false),
	BROWN_MUSHROOM(39, false),
	RED_MUSHROOM(40, false),
	GOLD_BLOCK(41),
	IRON_BLOCK(42),
	DOUBLE_STEP(43),
	STEP(44),
	BRICK(45),
	TNT(46),
	BOOKSHELF(47),
	MOSSY_COBBLESTONE(48),
	OBSIDIAN(49),
	TORCH(50, false),
	FIRE(51, false),
	MOB_SPAWNER(52),
	WOOD_STAIRS(53),
	CHEST(54),
	REDSTONE_WIRE(55, false),
	DIAMOND_ORE(56),
	DIAMOND_BLOCK(57),
	WORKBENCH(58),
	CROPS(59, false),
	SOIL(60),
	FURNACE(61),
	BURNING_FURNACE(62),
	SIGN_POST(63, false),
	WOODEN_DOOR(64),
	LADDER(65, false),
	RAILS(66, false),
	COBBLESTONE_STAIRS(67),
	WALL_SIGN(68, false),
	LEVER(69, false),
	STONE_PLATE(70, false),
	IRON_DOOR_BLOCK(71),
	WOOD_PLATE(72, false),
	REDSTONE_ORE(73),
	GLOWING_REDSTONE_ORE(74),
	REDSTONE_TORCH_OFF(75, false),
	REDSTONE_TORCH_ON(76, false),
	STONE_BUTTON(77, false),
	SNOW(78, false),
	ICE(79),
	SNOW_BLOCK(80),
	CACTUS(81),
	CLAY(82),
	SUGAR_CANE_BLOCK(83, false),
	JUKEBOX(84),
	FENCE(85),
	PUMPKIN(86),
	NETHERRACK(87),
	SOUL_SAND(88),
	GLOWSTONE(89),
	PORTAL(90, false),
	JACK_O_LANTERN(91),
	CAKE_BLOCK(92),
	DIODE_BLOCK_OFF(93),
	DIODE_BLOCK_ON(94),
	STAINED_GLASS(95),
	/**
	 * The older name of id 95. getById answers STAINED_GLASS, which is declared first.
	 */
	LOCKED_CHEST(95),
	TRAP_DOOR(96),
	MONSTER_EGGS(97),
	SMOOTH_BRICK(98),
	HUGE_MUSHROOM_1(99),
	HUGE_MUSHROOM_2(100),
	IRON_FENCE(101),
	THIN_GLASS(102),
	MELON_BLOCK(103),
	PUMPKIN_STEM(104, false),
	MELON_STEM(105, false),
	VINE(106, false),
	FENCE_GATE(107),
	BRICK_STAIRS(108),
	SMOOTH_STAIRS(109),
	MYCEL(110),
	WATER_LILY(111),
	NETHER_BRICK(112),
	NETHER_FENCE(113),
	NETHER_BRICK_STAIRS(114),
	NETHER_WARTS(115, false),
	ENCHANTMENT_TABLE(116),
	BREWING_STAND(117),
	CAULDRON(118),
	ENDER_PORTAL(119, false),
	ENDER_PORTAL_FRAME(120),
	ENDER_STONE(121),
	DRAGON_EGG(122),
	REDSTONE_LAMP_OFF(123),
	REDSTONE_LAMP_ON(124),
	WOOD_DOUBLE_STEP(125),
	WOOD_STEP(126),
	COCOA(127),
	SANDSTONE_STAIRS(128),
	EMERALD_ORE(129),
	ENDER_CHEST(130),
	TRIPWIRE_HOOK(131, false),
	TRIPWIRE(132, false),
	EMERALD_BLOCK(133),
	SPRUCE_WOOD_STAIRS(134),
	BIRCH_WOOD_STAIRS(135),
	JUNGLE_WOOD_STAIRS(136),
	COMMAND(137),
	BEACON(138),
	COBBLE_WALL(139),
	FLOWER_POT(140),
	CARROT(141, false),
	POTATO(142, false),
	WOOD_BUTTON(143, false),
	SKULL(144),
	ANVIL(145),
	TRAPPED_CHEST(146),
	GOLD_PLATE(147, false),
	IRON_PLATE(148, false),
	REDSTONE_COMPARATOR_OFF(149),
	REDSTONE_COMPARATOR_ON(150),
	DAYLIGHT_DETECTOR(151),
	REDSTONE_BLOCK(152),
	QUARTZ_ORE(153),
	HOPPER(154),
	QUARTZ_BLOCK(155),
	QUARTZ_STAIRS(156),
	ACTIVATOR_RAIL(157, false),
	DROPPER(158),
	STAINED_CLAY(159),
	STAINED_GLASS_PANE(160),
	LEAVES_2(161),
	LOG_2(162),
	ACACIA_STAIRS(163),
	DARK_OAK_STAIRS(164),
	SLIME_BLOCK(165),
	BARRIER(166),
	IRON_TRAPDOOR(167),
	PRISMARINE(168),
	SEA_LANTERN(169),
	HAY_BLOCK(170),
	CARPET(171, false),
	HARD_CLAY(172),
	COAL_BLOCK(173),
	PACKED_ICE(174),
	DOUBLE_PLANT(175, false),
	STANDING_BANNER(176, false),
	WALL_BANNER(177, false),
	DAYLIGHT_DETECTOR_INVERTED(178),
	RED_SANDSTONE(179),
	RED_SANDSTONE_STAIRS(180),
	DOUBLE_STONE_SLAB2(181),
	STONE_SLAB2(182),
	SPRUCE_FENCE_GATE(183),
	BIRCH_FENCE_GATE(184),
	JUNGLE_FENCE_GATE(185),
	DARK_OAK_FENCE_GATE(186),
	ACACIA_FENCE_GATE(187),
	SPRUCE_FENCE(188),
	BIRCH_FENCE(189),
	JUNGLE_FENCE(190),
	DARK_OAK_FENCE(191),
	ACACIA_FENCE(192),
	SPRUCE_DOOR(193),
	BIRCH_DOOR(194),
	JUNGLE_DOOR(195),
	ACACIA_DOOR(196),
	DARK_OAK_DOOR(197);

	/**
	 * Length 198 covers ids 0 to 197. A constant with an id of 198 or more would throw
	 * ArrayIndexOutOfBoundsException in the static block and fail the enum's initialisation, so
	 * this size must grow with the highest id.
	 */
	private static final BlockType[] BY_ID = new BlockType[198];

	static {
		// values() runs in declaration order, so swapping STAINED_GLASS and LOCKED_CHEST would
		// make getById(95) answer LOCKED_CHEST.
		for (BlockType type : values()) {
			// The first constant declared for an id wins.
			if (BY_ID[type.id] == null) {
				BY_ID[type.id] = type;
			}
		}
	}

	/**
	 * Not unique: STAINED_GLASS and LOCKED_CHEST both hold 95, so an id alone cannot tell those
	 * two apart.
	 */
	private final int id;

	/**
	 * Solid types keep entities out of their space. Air, liquids, plants, rails, torches, wires,
	 * signs, plates, buttons, thin layers and the like do not.
	 */
	private final boolean solid;

	/**
	 * Every constant declared with only an id is solid.
	 */
	private BlockType(final int id) {
		this(id, true);
	}

	/**
	 * Stores both values as given; the id is not checked here, only when the static block indexes
	 * BY_ID with it.
	 */
	private BlockType(final int id, final boolean solid) {
		this.id = id;
		this.solid = solid;
	}

	public int getId() {
		return id;
	}

	public boolean isSolid() {
		return solid;
	}

	/**
	 * Exactly the solid types block movement.
	 */
	public boolean isMovementBlocked() {
		return solid;
	}

	/**
	 * The type with this id, or null for an id no type has.
	 */
	public static BlockType getById(final int id) {
		// The bounds check turns negatives and ids from 198 up into null before indexing. For
		// example, getById(-1) and getById(198) give null, while getById(95) gives STAINED_GLASS,
		// so callers must handle null.
		return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
	}
}
