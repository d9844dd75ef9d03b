/*
 * Names fixed short id values as static final constants, with no methods or state, so callers
 * compare or switch on raw ids through these names. Each value appears once, and the values fall
 * in the runs 0–164, 170–175, 256–408, 417–422 and 2256–2267, with nothing in between. Each field
 * is a primitive compile-time constant, so javac copies the number into every class that reads it,
 * and changing a value here reaches those classes only when they are recompiled.
 */
package gg.norralix.botapi.inventory.item;

/**
 * No constructor is declared, so Java adds a public no-argument one; an instance holds nothing,
 * and every value is read statically, e.g. Material.STONE gives 1.
 */
public class Material {
	/**
	 * An unset short field or array slot defaults to 0, which equals AIR, so a default-initialised
	 * id reads as AIR.
	 */
	public static final short AIR = 0;
	public static final short STONE = 1;
	public static final short GRASS = 2;
	public static final short DIRT = 3;
	public static final short COBBLESTONE = 4;
	public static final short WOOD = 5;
	public static final short SAPLING = 6;
	public static final short BEDROCK = 7;
	/**
	 * WATER 8 and STATIONARY_WATER 9 are separate values, so matching either form needs two
	 * comparisons, id == WATER || id == STATIONARY_WATER; LAVA 10 and STATIONARY_LAVA 11 work the
	 * same way.
	 */
	public static final short WATER = 8;
	public static final short STATIONARY_WATER = 9;
	public static final short LAVA = 10;
	public static final short STATIONARY_LAVA = 11;
	public static final short SAND = 12;
	public static final short GRAVEL = 13;
	public static final short GOLD_ORE = 14;
	public static final short IRON_ORE = 15;
	public static final short COAL_ORE = 16;
	public static final short LOG = 17;
	public static final short LEAVES = 18;
	public static final short SPONGE = 19;
	public static final short GLASS = 20;
	/**
	 * Declared ahead of LAPIS_ORE although its value is one higher; field order has no effect on
	 * values, and nothing in the class relies on fields appearing in numeric order.
	 */
	public static final short LAPIS_BLOCK = 22;
	public static final short LAPIS_ORE = 21;
	public static final short DISPENSER = 23;
	public static final short SANDSTONE = 24;
	public static final short NOTE_BLOCK = 25;
	/**
	 * BED_BLOCK 26 and BED 355 are different numbers, so a test against one never matches the
	 * other; the same split holds for REDSTONE_WIRE 55 and REDSTONE 331.
	 */
	public static final short BED_BLOCK = 26;
	public static final short POWERED_RAIL = 27;
	public static final short DETECTOR_RAIL = 28;
	public static final short PISTON_STICKY_BASE = 29;
	public static final short WEB = 30;
	public static final short LONG_GRASS = 31;
	public static final short DEAD_BUSH = 32;
	public static final short PISTON_BASE = 33;
	public static final short PISTON_EXTENSION = 34;
	public static final short WOOL = 35;
	public static final short PISTON_MOVING_PIECE = 36;
	public static final short YELLOW_FLOWER = 37;
	public static final short RED_ROSE = 38;
	public static final short BROWN_MUSHROOM = 39;
	public static final short RED_MUSHROOM = 40;
	public static final short GOLD_BLOCK = 41;
	public static final short IRON_BLOCK = 42;
	public static final short DOUBLE_STEP = 43;
	public static final short STEP = 44;
	public static final short BRICK = 45;
	public static final short TNT = 46;
	public static final short BOOKSHELF = 47;
	public static final short MOSSY_COBBLESTONE = 48;
	public static final short OBSIDIAN = 49;
	public static final short TORCH = 50;
	public static final short FIRE = 51;
	public static final short MOB_SPAWNER = 52;
	public static final short WOOD_STAIRS = 53;
	public static final short CHEST = 54;
	public static final short REDSTONE_WIRE = 55;
	public static final short DIAMOND_ORE = 56;
	public static final short DIAMOND_BLOCK = 57;
	public static final short WORKBENCH = 58;
	public static final short CROPS = 59;
	public static final short SOIL = 60;
	public static final short FURNACE = 61;
	/**
	 * BURNING_FURNACE is FURNACE plus one, 61 + 1 = 62, the same adjacent-pair layout as the
	 * _OFF/_ON constants below.
	 */
	public static final short BURNING_FURNACE = 62;
	/**
	 * SIGN_POST 63, WALL_SIGN 68 and SIGN 323 are three distinct values, so a check covering every
	 * sign constant needs all three comparisons.
	 */
	public static final short SIGN_POST = 63;
	/**
	 * WOODEN_DOOR 64 differs from WOOD_DOOR 324 only slightly in name, and picking the wrong one
	 * silently compares against the other number; IRON_DOOR_BLOCK 71 and IRON_DOOR 330 form a
	 * similar pair.
	 */
	public static final short WOODEN_DOOR = 64;
	public static final short LADDER = 65;
	public static final short RAILS = 66;
	public static final short COBBLESTONE_STAIRS = 67;
	public static final short WALL_SIGN = 68;
	public static final short LEVER = 69;
	public static final short STONE_PLATE = 70;
	public static final short IRON_DOOR_BLOCK = 71;
	public static final short WOOD_PLATE = 72;
	public static final short REDSTONE_ORE = 73;
	public static final short GLOWING_REDSTONE_ORE = 74;
	/**
	 * Each _OFF/_ON pair sits on adjacent values with ON = OFF + 1, e.g. 75 + 1 = 76; REDSTONE_ORE
	 * 73 and GLOWING_REDSTONE_ORE 74, DIODE_BLOCK 93/94, REDSTONE_LAMP 123/124 and
	 * REDSTONE_COMPARATOR 149/150 follow the same pattern.
	 */
	public static final short REDSTONE_TORCH_OFF = 75;
	public static final short REDSTONE_TORCH_ON = 76;
	public static final short STONE_BUTTON = 77;
	public static final short SNOW = 78;
	public static final short ICE = 79;
	public static final short SNOW_BLOCK = 80;
	public static final short CACTUS = 81;
	public static final short CLAY = 82;
	/**
	 * SUGAR_CANE_BLOCK 83 and SUGAR_CANE 338 are distinct, as are CAKE_BLOCK 92 and CAKE 354, so
	 * neither member of a pair stands in for the other in comparisons.
	 */
	public static final short SUGAR_CANE_BLOCK = 83;
	public static final short JUKEBOX = 84;
	public static final short FENCE = 85;
	public static final short PUMPKIN = 86;
	public static final short NETHERRACK = 87;
	public static final short SOUL_SAND = 88;
	public static final short GLOWSTONE = 89;
	public static final short PORTAL = 90;
	public static final short JACK_O_LANTERN = 91;
	public static final short CAKE_BLOCK = 92;
	public static final short DIODE_BLOCK_OFF = 93;
	public static final short DIODE_BLOCK_ON = 94;
	public static final short STAINED_GLASS = 95;
	public static final short TRAP_DOOR = 96;
	/**
	 * MONSTER_EGGS 97 and MONSTER_EGG 383 differ by one letter in name and by 286 in value, so a
	 * typo in the name yields a valid but different id.
	 */
	public static final short MONSTER_EGGS = 97;
	public static final short SMOOTH_BRICK = 98;
	public static final short HUGE_MUSHROOM_1 = 99;
	public static final short HUGE_MUSHROOM_2 = 100;
	public static final short IRON_FENCE = 101;
	public static final short THIN_GLASS = 102;
	public static final short MELON_BLOCK = 103;
	public static final short PUMPKIN_STEM = 104;
	public static final short MELON_STEM = 105;
	public static final short VINE = 106;
	public static final short FENCE_GATE = 107;
	public static final short BRICK_STAIRS = 108;
	public static final short SMOOTH_STAIRS = 109;
	public static final short MYCEL = 110;
	public static final short WATER_LILY = 111;
	/**
	 * NETHER_BRICK 112 has a separate counterpart NETHER_BRICK_ITEM 405; BREWING_STAND 117 with
	 * 379 and CAULDRON 118 with 380 pair up the same way through an _ITEM suffix.
	 */
	public static final short NETHER_BRICK = 112;
	public static final short NETHER_FENCE = 113;
	public static final short NETHER_BRICK_STAIRS = 114;
	public static final short NETHER_WARTS = 115;
	public static final short ENCHANTMENT_TABLE = 116;
	public static final short BREWING_STAND = 117;
	public static final short CAULDRON = 118;
	public static final short ENDER_PORTAL = 119;
	public static final short ENDER_PORTAL_FRAME = 120;
	public static final short ENDER_STONE = 121;
	public static final short DRAGON_EGG = 122;
	public static final short REDSTONE_LAMP_OFF = 123;
	public static final short REDSTONE_LAMP_ON = 124;
	public static final short WOOD_DOUBLE_STEP = 125;
	public static final short WOOD_STEP = 126;
	public static final short COCOA = 127;
	public static final short SANDSTONE_STAIRS = 128;
	public static final short EMERALD_ORE = 129;
	public static final short ENDER_CHEST = 130;
	public static final short TRIPWIRE_HOOK = 131;
	public static final short TRIPWIRE = 132;
	public static final short EMERALD_BLOCK = 133;
	public static final short SPRUCE_WOOD_STAIRS = 134;
	public static final short BIRCH_WOOD_STAIRS = 135;
	public static final short JUNGLE_WOOD_STAIRS = 136;
	public static final short COMMAND = 137;
	public static final short BEACON = 138;
	public static final short COBBLE_WALL = 139;
	/**
	 * FLOWER_POT 140, CARROT 141, POTATO 142 and SKULL 144 each have an _ITEM constant, at 390,
	 * 391, 392 and 397, so code matching both forms must test both values.
	 */
	public static final short FLOWER_POT = 140;
	public static final short CARROT = 141;
	public static final short POTATO = 142;
	public static final short WOOD_BUTTON = 143;
	public static final short SKULL = 144;
	public static final short ANVIL = 145;
	public static final short TRAPPED_CHEST = 146;
	public static final short GOLD_PLATE = 147;
	public static final short IRON_PLATE = 148;
	public static final short REDSTONE_COMPARATOR_OFF = 149;
	public static final short REDSTONE_COMPARATOR_ON = 150;
	public static final short DAYLIGHT_DETECTOR = 151;
	public static final short REDSTONE_BLOCK = 152;
	public static final short QUARTZ_ORE = 153;
	public static final short HOPPER = 154;
	public static final short QUARTZ_BLOCK = 155;
	public static final short QUARTZ_STAIRS = 156;
	public static final short ACTIVATOR_RAIL = 157;
	public static final short DROPPER = 158;
	public static final short STAINED_CLAY = 159;
	public static final short STAINED_GLASS_PANE = 160;
	public static final short LEAVES_2 = 161;
	public static final short LOG_2 = 162;
	public static final short ACACIA_STAIRS = 163;
	/**
	 * Last value of the first run; 165 through 169 have no constant, so an id in that range
	 * matches nothing in this class.
	 */
	public static final short DARK_OAK_STAIRS = 164;
	public static final short HAY_BLOCK = 170;
	public static final short CARPET = 171;
	public static final short HARD_CLAY = 172;
	public static final short COAL_BLOCK = 173;
	public static final short PACKED_ICE = 174;
	public static final short DOUBLE_PLANT = 175;
	/**
	 * Values from here start at 256; across this table a test id < 256 selects exactly the
	 * constants 0–175, and id >= 256 selects all the rest.
	 */
	public static final short IRON_SPADE = 256;
	public static final short IRON_PICKAXE = 257;
	public static final short IRON_AXE = 258;
	public static final short FLINT_AND_STEEL = 259;
	public static final short APPLE = 260;
	public static final short BOW = 261;
	public static final short ARROW = 262;
	public static final short COAL = 263;
	public static final short DIAMOND = 264;
	public static final short IRON_INGOT = 265;
	public static final short GOLD_INGOT = 266;
	/**
	 * Swords sit at 267, 268, 272, 276 and 283, not in one block, so detecting any sword needs
	 * five comparisons rather than a single range check.
	 */
	public static final short IRON_SWORD = 267;
	public static final short WOOD_SWORD = 268;
	public static final short WOOD_SPADE = 269;
	public static final short WOOD_PICKAXE = 270;
	public static final short WOOD_AXE = 271;
	public static final short STONE_SWORD = 272;
	public static final short STONE_SPADE = 273;
	public static final short STONE_PICKAXE = 274;
	public static final short STONE_AXE = 275;
	public static final short DIAMOND_SWORD = 276;
	public static final short DIAMOND_SPADE = 277;
	public static final short DIAMOND_PICKAXE = 278;
	public static final short DIAMOND_AXE = 279;
	public static final short STICK = 280;
	public static final short BOWL = 281;
	public static final short MUSHROOM_SOUP = 282;
	public static final short GOLD_SWORD = 283;
	public static final short GOLD_SPADE = 284;
	public static final short GOLD_PICKAXE = 285;
	public static final short GOLD_AXE = 286;
	public static final short STRING = 287;
	public static final short FEATHER = 288;
	public static final short SULPHUR = 289;
	/**
	 * The five hoes are contiguous, 290 to 294, so WOOD_HOE <= id && id <= GOLD_HOE covers them in
	 * one range check.
	 */
	public static final short WOOD_HOE = 290;
	public static final short STONE_HOE = 291;
	public static final short IRON_HOE = 292;
	public static final short DIAMOND_HOE = 293;
	public static final short GOLD_HOE = 294;
	public static final short SEEDS = 295;
	public static final short WHEAT = 296;
	public static final short BREAD = 297;
	/**
	 * Armour runs contiguously from 298 to 317 in groups of four, in helmet, chestplate, leggings,
	 * boots order, so (id - 298) % 4 gives the piece and (id - 298) / 4 the material group;
	 * IRON_LEGGINGS 308 gives 10 % 4 = 2 and 10 / 4 = 2.
	 */
	public static final short LEATHER_HELMET = 298;
	public static final short LEATHER_CHESTPLATE = 299;
	public static final short LEATHER_LEGGINGS = 300;
	public static final short LEATHER_BOOTS = 301;
	public static final short CHAINMAIL_HELMET = 302;
	public static final short CHAINMAIL_CHESTPLATE = 303;
	public static final short CHAINMAIL_LEGGINGS = 304;
	public static final short CHAINMAIL_BOOTS = 305;
	public static final short IRON_HELMET = 306;
	public static final short IRON_CHESTPLATE = 307;
	public static final short IRON_LEGGINGS = 308;
	public static final short IRON_BOOTS = 309;
	public static final short DIAMOND_HELMET = 310;
	public static final short DIAMOND_CHESTPLATE = 311;
	public static final short DIAMOND_LEGGINGS = 312;
	public static final short DIAMOND_BOOTS = 313;
	public static final short GOLD_HELMET = 314;
	public static final short GOLD_CHESTPLATE = 315;
	public static final short GOLD_LEGGINGS = 316;
	public static final short GOLD_BOOTS = 317;
	public static final short FLINT = 318;
	public static final short PORK = 319;
	public static final short GRILLED_PORK = 320;
	public static final short PAINTING = 321;
	public static final short GOLDEN_APPLE = 322;
	public static final short SIGN = 323;
	public static final short WOOD_DOOR = 324;
	/**
	 * BUCKET 325, WATER_BUCKET 326 and LAVA_BUCKET 327 are adjacent, but MILK_BUCKET is 335, so a
	 * range of 325–327 leaves it out.
	 */
	public static final short BUCKET = 325;
	public static final short WATER_BUCKET = 326;
	public static final short LAVA_BUCKET = 327;
	/**
	 * Minecart constants are scattered over 328, 342, 343, 407, 408 and 422, so no single range
	 * check captures them.
	 */
	public static final short MINECART = 328;
	public static final short SADDLE = 329;
	public static final short IRON_DOOR = 330;
	public static final short REDSTONE = 331;
	public static final short SNOW_BALL = 332;
	public static final short BOAT = 333;
	public static final short LEATHER = 334;
	public static final short MILK_BUCKET = 335;
	public static final short CLAY_BRICK = 336;
	public static final short CLAY_BALL = 337;
	public static final short SUGAR_CANE = 338;
	public static final short PAPER = 339;
	public static final short BOOK = 340;
	public static final short SLIME_BALL = 341;
	public static final short STORAGE_MINECART = 342;
	public static final short POWERED_MINECART = 343;
	public static final short EGG = 344;
	public static final short COMPASS = 345;
	public static final short FISHING_ROD = 346;
	public static final short WATCH = 347;
	public static final short GLOWSTONE_DUST = 348;
	public static final short RAW_FISH = 349;
	public static final short COOKED_FISH = 350;
	public static final short INK_SACK = 351;
	public static final short BONE = 352;
	public static final short SUGAR = 353;
	public static final short CAKE = 354;
	public static final short BED = 355;
	/**
	 * A third value beside DIODE_BLOCK_OFF 93 and DIODE_BLOCK_ON 94; REDSTONE_COMPARATOR 404
	 * likewise stands apart from 149 and 150.
	 */
	public static final short DIODE = 356;
	public static final short COOKIE = 357;
	public static final short MAP = 358;
	public static final short SHEARS = 359;
	public static final short MELON = 360;
	public static final short PUMPKIN_SEEDS = 361;
	public static final short MELON_SEEDS = 362;
	public static final short RAW_BEEF = 363;
	public static final short COOKED_BEEF = 364;
	public static final short RAW_CHICKEN = 365;
	public static final short COOKED_CHICKEN = 366;
	public static final short ROTTEN_FLESH = 367;
	public static final short ENDER_PEARL = 368;
	public static final short BLAZE_ROD = 369;
	public static final short GHAST_TEAR = 370;
	public static final short GOLD_NUGGET = 371;
	public static final short NETHER_STALK = 372;
	public static final short POTION = 373;
	public static final short GLASS_BOTTLE = 374;
	public static final short SPIDER_EYE = 375;
	public static final short FERMENTED_SPIDER_EYE = 376;
	public static final short BLAZE_POWDER = 377;
	public static final short MAGMA_CREAM = 378;
	public static final short BREWING_STAND_ITEM = 379;
	public static final short CAULDRON_ITEM = 380;
	public static final short EYE_OF_ENDER = 381;
	public static final short SPECKLED_MELON = 382;
	public static final short MONSTER_EGG = 383;
	public static final short EXP_BOTTLE = 384;
	public static final short FIREBALL = 385;
	public static final short BOOK_AND_QUILL = 386;
	public static final short WRITTEN_BOOK = 387;
	public static final short EMERALD = 388;
	public static final short ITEM_FRAME = 389;
	public static final short FLOWER_POT_ITEM = 390;
	public static final short CARROT_ITEM = 391;
	public static final short POTATO_ITEM = 392;
	public static final short BAKED_POTATO = 393;
	public static final short POISONOUS_POTATO = 394;
	public static final short EMPTY_MAP = 395;
	public static final short GOLDEN_CARROT = 396;
	public static final short SKULL_ITEM = 397;
	public static final short CARROT_STICK = 398;
	public static final short NETHER_STAR = 399;
	public static final short PUMPKIN_PIE = 400;
	public static final short FIREWORK = 401;
	public static final short FIREWORK_CHARGE = 402;
	public static final short ENCHANTED_BOOK = 403;
	public static final short REDSTONE_COMPARATOR = 404;
	public static final short NETHER_BRICK_ITEM = 405;
	public static final short QUARTZ = 406;
	public static final short EXPLOSIVE_MINECART = 407;
	/**
	 * Ends the run at 408; 409 through 416 have no constant.
	 */
	public static final short HOPPER_MINECART = 408;
	/**
	 * Starts the run 417–422, the last one before the jump to 2256.
	 */
	public static final short IRON_BARDING = 417;
	public static final short GOLD_BARDING = 418;
	public static final short DIAMOND_BARDING = 419;
	public static final short LEASH = 420;
	public static final short NAME_TAG = 421;
	public static final short COMMAND_MINECART = 422;
	/**
	 * Twelve contiguous values, 2256–2267; RECORD_n equals 2256 + n - 1 for n from 3 to 12, e.g.
	 * RECORD_5 = 2260, with GOLD_RECORD and GREEN_RECORD taking 2256 and 2257.
	 */
	public static final short GOLD_RECORD = 2256;
	public static final short GREEN_RECORD = 2257;
	public static final short RECORD_3 = 2258;
	public static final short RECORD_4 = 2259;
	public static final short RECORD_5 = 2260;
	public static final short RECORD_6 = 2261;
	public static final short RECORD_7 = 2262;
	public static final short RECORD_8 = 2263;
	public static final short RECORD_9 = 2264;
	public static final short RECORD_10 = 2265;
	public static final short RECORD_11 = 2266;
	/**
	 * The largest value in the class, 2267, is well under the short limit of 32767; an array
	 * indexed directly by id would need length 2268.
	 */
	public static final short RECORD_12 = 2267;
}
