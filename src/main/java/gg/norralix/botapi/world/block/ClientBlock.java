/*
 * Models one block at fixed integer coordinates in a client-side world and supplies the geometry
 * that collision and ray tracing rely on. The static factory `of` maps a numeric block id, through
 * `BlockType`, to a concrete subclass. The constructor then makes that subclass fill the six
 * public bound fields, which are offsets from the block's corner. `collisionRayTrace` first asks
 * the subclass to refresh those bounds from the world and then clips a segment against them.
 * `getCollisionBoundingBox` and `addCollisionBoxesToList` read the same mutable bounds, so they
 * reflect the last refresh. Two instances are equal when their coordinates match, whatever their
 * id.
 */
package gg.norralix.botapi.world.block;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.math.position.MovingObjectPosition;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.attributes.Transparent;
import gg.norralix.botapi.world.block.type.BlockType;

import java.util.List;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * Subclasses must supply `setBounds()`, `setBlockBoundsBasedOnState` and both
 * `onEntityCollidedWithBlock` overloads. Behaviour such as solidity, passability, acceleration and
 * landing comes from overridable defaults below.
 */
public abstract class ClientBlock {
	
	/**
	 * World this block was created for; `getWorld()` exposes it, while most methods here take
	 * their world as a parameter instead.
	 */
	private final ClientWorld world;

	/**
	 * Position and raw id/metadata are fixed at construction; `equals` and `hashCode` use only the
	 * three coordinates.
	 */
	private final int blockX, blockY, blockZ, id, metadata;
	
	/**
	 * The six bound fields are offsets from the block's integer corner and are public and mutable,
	 * so `setBounds`, `setBlockBoundsBasedOnState` or any caller can change them after
	 * construction.
	 */
	public double minX;

	public double minY;

	public double minZ;

	public double maxX;

	public double maxY;

	public double maxZ;

	/**
	 * Default slipperiness returned by `getSlipperiness`; being protected, a subclass can assign
	 * its own value.
	 */
	protected float slipperiness = 0.6f;

	/**
	 * Whether the block is an opaque full cube. Package-private so that block classes in this
	 * package can mark themselves otherwise. It is read only through isFullBlock().
	 */
	boolean fullBlock = this.isOpaque() && this.isFullCube();

	/**
	 * Fields are assigned first and then the subclass's `setBounds()` runs, so the bounds are
	 * already filled when `of` returns the instance.
	 */
	public ClientBlock(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		this.world = world;
		this.blockX = blockX;
		this.blockY = blockY;
		this.blockZ = blockZ;
		this.id = id;
		this.metadata = metadata;
		this.setBounds();
	}

	/**
	 * Values are stored as given, with no check that each min is below its max. With `setBounds(0,
	 * 0, 0, 1, 0.5, 1)`, a block at (10, 64, -3) gets a collision box from (10, 64, -3) to (11,
	 * 64.5, -2).
	 */
	public void setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * Picks the subclass from the `BlockType` found for the id and forwards the world,
	 * coordinates, id and metadata unchanged. Several types share one class, which can then tell
	 * them apart by the id and metadata it keeps.
	 */
	public static ClientBlock of(ClientWorld world, int blockX, int blockY, int blockZ, int id, int metadata) {
		BlockType type = BlockType.getById(id);

		// An id with no `BlockType` becomes air; the id and metadata are dropped because the air
		// constructor takes only the world and coordinates.
		if (type == null) {
			return new ClientBlockAir(world, blockX, blockY, blockZ);
		}

		// Cases are grouped by subclass rather than by id. Doors, fences, fence gates and stairs
		// of every wood or stone variant each share one class.
		switch (type) {
		case ACACIA_DOOR:
			return new ClientBlockDoor(world, blockX, blockY, blockZ, id, metadata);
		case ACACIA_FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case ACACIA_FENCE_GATE:
			return new ClientBlockFenceGate(world, blockX, blockY, blockZ, id, metadata);
		case ACACIA_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case ACTIVATOR_RAIL:
			return new ClientBlockRailPowered(world, blockX, blockY, blockZ, id, metadata);
		// Explicit `AIR` and an unknown id both yield `ClientBlockAir`.
		case AIR:
			return new ClientBlockAir(world, blockX, blockY, blockZ);
		case ANVIL:
			return new ClientBlockAnvil(world, blockX, blockY, blockZ, id, metadata);
		case BARRIER:
			return new ClientBlockBarrier(world, blockX, blockY, blockZ, id, metadata);
		case BEACON:
			return new ClientBlockBeacon(world, blockX, blockY, blockZ, id, metadata);
		// Bedrock, brick, cobblestone, mossy cobblestone, end stone and stone all map to
		// `ClientBlockStone`.
		case BEDROCK:
			return new ClientBlockStone(world, blockX, blockY, blockZ, id, metadata);
		case BED_BLOCK:
			return new ClientBlockBed(world, blockX, blockY, blockZ, id, metadata);
		case BIRCH_DOOR:
			return new ClientBlockDoor(world, blockX, blockY, blockZ, id, metadata);
		case BIRCH_FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case BIRCH_FENCE_GATE:
			return new ClientBlockFenceGate(world, blockX, blockY, blockZ, id, metadata);
		case BIRCH_WOOD_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case BOOKSHELF:
			return new ClientBlockBookshelf(world, blockX, blockY, blockZ, id, metadata);
		case BREWING_STAND:
			return new ClientBlockBrewingStand(world, blockX, blockY, blockZ, id, metadata);
		case BRICK:
			return new ClientBlockStone(world, blockX, blockY, blockZ, id, metadata);
		case BRICK_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case BROWN_MUSHROOM:
			return new ClientBlockMushroom(world, blockX, blockY, blockZ, id, metadata);
		case BURNING_FURNACE:
			return new ClientBlockFurnace(world, blockX, blockY, blockZ, id, metadata);
		case CACTUS:
			return new ClientBlockCactus(world, blockX, blockY, blockZ, id, metadata);
		case CAKE_BLOCK:
			return new ClientBlockCake(world, blockX, blockY, blockZ, id, metadata);
		case CARROT:
			return new ClientBlockCarrots(world, blockX, blockY, blockZ, id, metadata);
		case CARPET:
			return new ClientBlockCarpet(world, blockX, blockY, blockZ, id, metadata);
		case CAULDRON:
			return new ClientBlockCauldron(world, blockX, blockY, blockZ, id, metadata);
		case CHEST:
			return new ClientBlockChest(world, blockX, blockY, blockZ, id, metadata);
		case CLAY:
			return new ClientBlockClay(world, blockX, blockY, blockZ, id, metadata);
		// Ores and the matching storage blocks (coal, diamond, emerald, gold, iron, lapis, quartz
		// ore and the redstone block) share `ClientBlockOre`; only the redstone ores get their own
		// class.
		case COAL_ORE:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case COBBLESTONE:
			return new ClientBlockStone(world, blockX, blockY, blockZ, id, metadata);
		case COBBLESTONE_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case COBBLE_WALL:
			return new ClientBlockCobbleWall(world, blockX, blockY, blockZ, id, metadata);
		case COCOA:
			return new ClientBlockCocoa(world, blockX, blockY, blockZ, id, metadata);
		case COMMAND:
			return new ClientBlockCmdBlock(world, blockX, blockY, blockZ, id, metadata);
		case CROPS:
			return new ClientBlockCrops(world, blockX, blockY, blockZ, id, metadata);
		case DARK_OAK_DOOR:
			return new ClientBlockDoor(world, blockX, blockY, blockZ, id, metadata);
		case DARK_OAK_FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case DARK_OAK_FENCE_GATE:
			return new ClientBlockFenceGate(world, blockX, blockY, blockZ, id, metadata);
		case DARK_OAK_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case DAYLIGHT_DETECTOR:
			return new ClientBlockDaylightDetector(world, blockX, blockY, blockZ, id, metadata);
		case DAYLIGHT_DETECTOR_INVERTED:
			return new ClientBlockDaylightDetector(world, blockX, blockY, blockZ, id, metadata);
		case DEAD_BUSH:
			return new ClientBlockDeadBush(world, blockX, blockY, blockZ, id, metadata);
		case DETECTOR_RAIL:
			return new ClientBlockRailDetector(world, blockX, blockY, blockZ, id, metadata);
		case DIAMOND_BLOCK:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case DIAMOND_ORE:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case DIODE_BLOCK_OFF:
			return new ClientBlockRedstoneDiode(world, blockX, blockY, blockZ, id, metadata);
		case DIODE_BLOCK_ON:
			return new ClientBlockRedstoneDiode(world, blockX, blockY, blockZ, id, metadata);
		case DIRT:
			return new ClientBlockDirt(world, blockX, blockY, blockZ, id, metadata);
		case DISPENSER:
			return new ClientBlockDispenser(world, blockX, blockY, blockZ, id, metadata);
		case DOUBLE_PLANT:
			return new ClientBlockDoublePlant(world, blockX, blockY, blockZ, id, metadata);
		case DOUBLE_STEP:
			return new ClientBlockDoubleStoneSlab(world, blockX, blockY, blockZ, id, metadata);
		case DOUBLE_STONE_SLAB2:
			return new ClientBlockDoubleStoneSlab(world, blockX, blockY, blockZ, id, metadata);
		case DRAGON_EGG:
			return new ClientBlockDragonEgg(world, blockX, blockY, blockZ, id, metadata);
		case DROPPER:
			return new ClientBlockDropper(world, blockX, blockY, blockZ, id, metadata);
		case EMERALD_BLOCK:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case EMERALD_ORE:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case ENCHANTMENT_TABLE:
			return new ClientBlockEnchantmentTable(world, blockX, blockY, blockZ, id, metadata);
		case ENDER_CHEST:
			return new ClientBlockEnderChest(world, blockX, blockY, blockZ, id, metadata);
		case ENDER_PORTAL:
			return new ClientBlockEndPortal(world, blockX, blockY, blockZ, id, metadata);
		case ENDER_PORTAL_FRAME:
			return new ClientBlockEndPortalFrame(world, blockX, blockY, blockZ, id, metadata);
		case ENDER_STONE:
			return new ClientBlockStone(world, blockX, blockY, blockZ, id, metadata);
		case FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case FENCE_GATE:
			return new ClientBlockFenceGate(world, blockX, blockY, blockZ, id, metadata);
		case FIRE:
			return new ClientBlockFire(world, blockX, blockY, blockZ, id, metadata);
		case FLOWER_POT:
			return new ClientBlockFlowerPot(world, blockX, blockY, blockZ, id, metadata);
		case FURNACE:
			return new ClientBlockFurnace(world, blockX, blockY, blockZ, id, metadata);
		case GLASS:
			return new ClientBlockGlass(world, blockX, blockY, blockZ, id, metadata);
		case GLOWING_REDSTONE_ORE:
			return new ClientBlockRedstoneOre(world, blockX, blockY, blockZ, id, metadata);
		case GLOWSTONE:
			return new ClientBlockGlowstone(world, blockX, blockY, blockZ, id, metadata);
		case GOLD_BLOCK:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case GOLD_ORE:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case GOLD_PLATE:
			return new ClientBlockPressurePlateWeighted(world, blockX, blockY, blockZ, id, metadata);
		case GRASS:
			return new ClientBlockGrass(world, blockX, blockY, blockZ, id, metadata);
		case GRAVEL:
			return new ClientBlockGravel(world, blockX, blockY, blockZ, id, metadata);
		case HARD_CLAY:
			return new ClientBlockHardenedClay(world, blockX, blockY, blockZ, id, metadata);
		case HOPPER:
			return new ClientBlockHopper(world, blockX, blockY, blockZ, id, metadata);
		case HUGE_MUSHROOM_1:
			return new ClientBlockHugeMushroom(world, blockX, blockY, blockZ, id, metadata);
		case HUGE_MUSHROOM_2:
			return new ClientBlockHugeMushroom(world, blockX, blockY, blockZ, id, metadata);
		case ICE:
			return new ClientBlockIce(world, blockX, blockY, blockZ, id, metadata);
		case IRON_BLOCK:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case IRON_DOOR_BLOCK:
			return new ClientBlockDoor(world, blockX, blockY, blockZ, id, metadata);
		case IRON_FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case IRON_ORE:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case IRON_PLATE:
			return new ClientBlockPressurePlateWeighted(world, blockX, blockY, blockZ, id, metadata);
		case IRON_TRAPDOOR:
			return new ClientBlockTrapDoor(world, blockX, blockY, blockZ, id, metadata);
		case JACK_O_LANTERN:
			return new ClientBlockPumpkin(world, blockX, blockY, blockZ, id, metadata);
		case JUKEBOX:
			return new ClientBlockJukebox(world, blockX, blockY, blockZ, id, metadata);
		case JUNGLE_DOOR:
			return new ClientBlockDoor(world, blockX, blockY, blockZ, id, metadata);
		case JUNGLE_FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case JUNGLE_FENCE_GATE:
			return new ClientBlockFenceGate(world, blockX, blockY, blockZ, id, metadata);
		case JUNGLE_WOOD_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case LADDER:
			return new ClientBlockLadder(world, blockX, blockY, blockZ, id, metadata);
		case LAPIS_BLOCK:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case LAPIS_ORE:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case LAVA:
			return new ClientBlockLiquid(world, blockX, blockY, blockZ, id, metadata);
		case LEAVES:
			return new ClientBlockLeaves(world, blockX, blockY, blockZ, id, metadata);
		case LEAVES_2:
			return new ClientBlockLeaves(world, blockX, blockY, blockZ, id, metadata);
		case LEVER:
			return new ClientBlockLever(world, blockX, blockY, blockZ, id, metadata);
		case LOCKED_CHEST:
			return new ClientBlockChest(world, blockX, blockY, blockZ, id, metadata);
		case LOG:
			return new ClientBlockLog(world, blockX, blockY, blockZ, id, metadata);
		case LOG_2:
			return new ClientBlockLog(world, blockX, blockY, blockZ, id, metadata);
		// Long grass reuses the dead bush class.
		case LONG_GRASS:
			return new ClientBlockDeadBush(world, blockX, blockY, blockZ, id, metadata);
		case MELON_BLOCK:
			return new ClientBlockMelon(world, blockX, blockY, blockZ, id, metadata);
		case MELON_STEM:
			return new ClientBlockStem(world, blockX, blockY, blockZ, id, metadata);
		case MOB_SPAWNER:
			return new ClientBlockMobSpawner(world, blockX, blockY, blockZ, id, metadata);
		case MONSTER_EGGS:
			return new ClientBlockSilverfish(world, blockX, blockY, blockZ, id, metadata);
		case MOSSY_COBBLESTONE:
			return new ClientBlockStone(world, blockX, blockY, blockZ, id, metadata);
		case MYCEL:
			return new ClientBlockMycelium(world, blockX, blockY, blockZ, id, metadata);
		case NETHERRACK:
			return new ClientBlockNetherrack(world, blockX, blockY, blockZ, id, metadata);
		case NETHER_BRICK:
			return new ClientBlockNetherBrick(world, blockX, blockY, blockZ, id, metadata);
		case NETHER_BRICK_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case NETHER_FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case NETHER_WARTS:
			return new ClientBlockNetherWart(world, blockX, blockY, blockZ, id, metadata);
		case NOTE_BLOCK:
			return new ClientBlockNote(world, blockX, blockY, blockZ, id, metadata);
		case OBSIDIAN:
			return new ClientBlockObsidian(world, blockX, blockY, blockZ, id, metadata);
		case PISTON_BASE:
			return new ClientBlockPistonBase(world, blockX, blockY, blockZ, id, metadata);
		case PISTON_EXTENSION:
			return new ClientBlockPistonExtension(world, blockX, blockY, blockZ, id, metadata);
		// `PISTON_MOVING_PIECE` has no statement of its own and falls through, so it builds a
		// `ClientBlockPistonBase` just as a sticky base does.
		case PISTON_MOVING_PIECE:
		case PISTON_STICKY_BASE:
			return new ClientBlockPistonBase(world, blockX, blockY, blockZ, id, metadata);
		case PORTAL:
			return new ClientBlockPortal(world, blockX, blockY, blockZ, id, metadata);
		case POTATO:
			return new ClientBlockPotato(world, blockX, blockY, blockZ, id, metadata);
		case POWERED_RAIL:
			return new ClientBlockRailPowered(world, blockX, blockY, blockZ, id, metadata);
		case PUMPKIN:
			return new ClientBlockPumpkin(world, blockX, blockY, blockZ, id, metadata);
		case PUMPKIN_STEM:
			return new ClientBlockStem(world, blockX, blockY, blockZ, id, metadata);
		case QUARTZ_BLOCK:
			return new ClientBlockQuartz(world, blockX, blockY, blockZ, id, metadata);
		case QUARTZ_ORE:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case QUARTZ_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case RAILS:
			return new ClientBlockRail(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_BLOCK:
			return new ClientBlockOre(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_COMPARATOR_OFF:
			return new ClientBlockRedstoneComparitor(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_COMPARATOR_ON:
			return new ClientBlockRedstoneComparitor(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_LAMP_OFF:
			return new ClientBlockRedstoneLight(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_LAMP_ON:
			return new ClientBlockRedstoneLight(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_ORE:
			return new ClientBlockRedstoneOre(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_TORCH_OFF:
			return new ClientBlockRedstoneTorch(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_TORCH_ON:
			return new ClientBlockRedstoneTorch(world, blockX, blockY, blockZ, id, metadata);
		case REDSTONE_WIRE:
			return new ClientBlockRedstoneWire(world, blockX, blockY, blockZ, id, metadata);
		case RED_MUSHROOM:
			return new ClientBlockMushroom(world, blockX, blockY, blockZ, id, metadata);
		case RED_ROSE:
			return new ClientBlockRedFlower(world, blockX, blockY, blockZ, id, metadata);
		case RED_SANDSTONE:
			return new ClientRedSandstone(world, blockX, blockY, blockZ, id, metadata);
		case RED_SANDSTONE_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case SAND:
			return new ClientBlockSand(world, blockX, blockY, blockZ, id, metadata);
		case SANDSTONE:
			return new ClientBlockSandStone(world, blockX, blockY, blockZ, id, metadata);
		case SANDSTONE_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case SAPLING:
			return new ClientBlockSapling(world, blockX, blockY, blockZ, id, metadata);
		case SEA_LANTERN:
			return new ClientBlockSeaLantern(world, blockX, blockY, blockZ, id, metadata);
		case SIGN_POST:
			return new ClientBlockStandingSign(world, blockX, blockY, blockZ, id, metadata);
		case SKULL:
			return new ClientBlockSkull(world, blockX, blockY, blockZ, id, metadata);
		case SLIME_BLOCK:
			return new ClientBlockSlime(world, blockX, blockY, blockZ, id, metadata);
		case SMOOTH_BRICK:
			return new ClientBlockStoneBrick(world, blockX, blockY, blockZ, id, metadata);
		case SMOOTH_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case SNOW:
			return new ClientBlockSnow(world, blockX, blockY, blockZ, id, metadata);
		case SNOW_BLOCK:
			return new ClientBlockSnowBlock(world, blockX, blockY, blockZ, id, metadata);
		case SOIL:
			return new ClientBlockFarmland(world, blockX, blockY, blockZ, id, metadata);
		case SOUL_SAND:
			return new ClientBlockSoulSand(world, blockX, blockY, blockZ, id, metadata);
		case SPONGE:
			return new ClientBlockSponge(world, blockX, blockY, blockZ, id, metadata);
		case SPRUCE_DOOR:
			return new ClientBlockDoor(world, blockX, blockY, blockZ, id, metadata);
		case SPRUCE_FENCE:
			return new ClientBlockFence(world, blockX, blockY, blockZ, id, metadata);
		case SPRUCE_FENCE_GATE:
			return new ClientBlockFenceGate(world, blockX, blockY, blockZ, id, metadata);
		case SPRUCE_WOOD_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case STAINED_CLAY:
			return new ClientBlockHardenedClay(world, blockX, blockY, blockZ, id, metadata);
		case STAINED_GLASS_PANE:
			return new ClientBlockPane(world, blockX, blockY, blockZ, id, metadata);
		// Standing and wall banners use two different nested classes of `ClientBlockBanner`.
		case STANDING_BANNER:
			return new ClientBlockBanner.Standing(world, blockX, blockY, blockZ, id, metadata);
		case STATIONARY_LAVA:
			return new ClientBlockStaticLiquid(world, blockX, blockY, blockZ, id, metadata);
		case STATIONARY_WATER:
			return new ClientBlockStaticLiquid(world, blockX, blockY, blockZ, id, metadata);
		case STEP:
			return new ClientBlockHalfStoneSlab(world, blockX, blockY, blockZ, id, metadata);
		case STONE:
			return new ClientBlockStone(world, blockX, blockY, blockZ, id, metadata);
		case STONE_BUTTON:
			return new ClientBlockButton(world, blockX, blockY, blockZ, id, metadata);
		case STONE_PLATE:
			return new ClientBlockPressurePlate(world, blockX, blockY, blockZ, id, metadata);
		case STONE_SLAB2:
			return new ClientBlockDoubleStoneSlab(world, blockX, blockY, blockZ, id, metadata);
		case SUGAR_CANE_BLOCK:
			return new ClientBlockReed(world, blockX, blockY, blockZ, id, metadata);
		// Thin glass maps to the same class as full glass, while stained glass panes use
		// `ClientBlockPane`.
		case THIN_GLASS:
			return new ClientBlockGlass(world, blockX, blockY, blockZ, id, metadata);
		case TNT:
			return new ClientBlockTNT(world, blockX, blockY, blockZ, id, metadata);
		case TORCH:
			return new ClientBlockTorch(world, blockX, blockY, blockZ, id, metadata);
		case TRAPPED_CHEST:
			return new ClientBlockChest(world, blockX, blockY, blockZ, id, metadata);
		case TRAP_DOOR:
			return new ClientBlockTrapDoor(world, blockX, blockY, blockZ, id, metadata);
		case TRIPWIRE:
			return new ClientBlockTripWire(world, blockX, blockY, blockZ, id, metadata);
		case TRIPWIRE_HOOK:
			return new ClientBlockTripWireHook(world, blockX, blockY, blockZ, id, metadata);
		case VINE:
			return new ClientBlockVine(world, blockX, blockY, blockZ, id, metadata);
		case WALL_BANNER:
			return new ClientBlockBanner.Hanging(world, blockX, blockY, blockZ, id, metadata);
		case WALL_SIGN:
			return new ClientBlockSign(world, blockX, blockY, blockZ, id, metadata);
		case WATER:
			return new ClientBlockLiquid(world, blockX, blockY, blockZ, id, metadata);
		case WATER_LILY:
			return new ClientBlockLilyPad(world, blockX, blockY, blockZ, id, metadata);
		case WEB:
			return new ClientBlockWeb(world, blockX, blockY, blockZ, id, metadata);
		case WOOD:
			return new ClientBlockPlanks(world, blockX, blockY, blockZ, id, metadata);
		case WOODEN_DOOR:
			return new ClientBlockDoor(world, blockX, blockY, blockZ, id, metadata);
		case WOOD_BUTTON:
			return new ClientBlockButton(world, blockX, blockY, blockZ, id, metadata);
		case WOOD_DOUBLE_STEP:
			return new ClientBlockDoubleWoodSlab(world, blockX, blockY, blockZ, id, metadata);
		case WOOD_PLATE:
			return new ClientBlockPressurePlate(world, blockX, blockY, blockZ, id, metadata);
		case WOOD_STAIRS:
			return new ClientBlockStairs(world, blockX, blockY, blockZ, id, metadata);
		case WOOD_STEP:
			return new ClientBlockHalfWoodSlab(world, blockX, blockY, blockZ, id, metadata);
		case WOOL:
			return new ClientBlockWool(world, blockX, blockY, blockZ, id, metadata);
		case WORKBENCH:
			return new ClientBlockWorkbench(world, blockX, blockY, blockZ, id, metadata);
		case YELLOW_FLOWER:
			return new ClientBlockYellowFlower(world, blockX, blockY, blockZ, id, metadata);
		// Any type with no case above becomes a plain cube whose two collision callbacks do
		// nothing, so contact with it has no side effect.
		default:
			return new ClientBlockCube(world, blockX, blockY, blockZ, id, metadata) {

				// Left empty: entity contact with an unlisted block has no effect.
				@Override
				public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity entityIn) {

				}

				// Also empty, for the overload that also receives a block.
				@Override
				public void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity entityIn) {

				}

			};
		}
	}
	
	/**
	 * Default hook that returns the given motion vector unchanged and ignores the world, position
	 * and entity; subclasses may return an altered vector.
	 */
	public Vector3D modifyAcceleration(ClientWorld worldIn, BlockPos pos, ClientEntity entityIn, Vector3D motion) {
		return motion;
	}
	
	/**
	 * Reads the type id currently stored in the world at `pos`, not this instance's id, so the
	 * answer follows the world's contents. The `side` argument is not consulted.
	 */
	public boolean isBlockSolid(ClientWorld worldIn, BlockPos pos, EnumFacing side) {
		return BlockType.getById(worldIn.getTypeAt(pos)).isSolid();
	}

	/**
	 * Called once from the constructor; an implementation must write all six bound fields it
	 * depends on.
	 */
	public abstract void setBounds();

	/**
	 * Appends at most one box. Nothing is added when the collision box is null or does not overlap
	 * `mask`, for example when `mask` is an entity's swept box that ends short of this block.
	 */
	public void addCollisionBoxesToList(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, BoundingBox mask, List<BoundingBox> list) {
		BoundingBox collisionBox = this.getCollisionBoundingBox(worldIn, blockX, blockY, blockZ, block);

		// The null check comes first because overrides of `getCollisionBoundingBox` may return
		// null, which the annotation allows.
		if (collisionBox != null && mask.intersectsWith(collisionBox)) {
			list.add(collisionBox);
		}
	}

	/**
	 * Builds a world-space box by adding the current relative bounds to the given integer
	 * coordinates. `worldIn` and `block` are unused here, and this default never returns null.
	 * Because the bounds are mutable, the box reflects the most recent `setBounds` or
	 * `setBlockBoundsBasedOnState` call.
	 */
	public @Nullable BoundingBox getCollisionBoundingBox(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block) {
		return new BoundingBox(blockX + this.minX, blockY + this.minY, blockZ + this.minZ, blockX + this.maxX, blockY + this.maxY, blockZ + this.maxZ);
	}

	/**
	 * Based only on this instance's id and its `BlockType`, not on the world at the given
	 * coordinates; the coordinates are ignored.
	 */
	public boolean isPassable(ClientWorld worldIn, int blockX, int blockY, int blockZ) {
		return !BlockType.getById(this.getId()).isMovementBlocked();
	}

	/**
	 * Default for full cubes; together with `isOpaque` it decides the `fullBlock` flag at
	 * construction, so an override changes `isFullBlock()`.
	 */
	public boolean isFullCube() {
		return true;
	}

	/**
	 * Returns the first face the segment from `start` to `end` crosses, or null if it misses the
	 * bounds. Example: block (5, 0, 5) with bounds 0..1 and a ray from (3, 0.5, 5.5) to (7, 0.5,
	 * 5.5) becomes local (-2, 0.5, 0.5) to (2, 0.5, 0.5). The x=0 candidate (0, 0.5, 0.5) at
	 * squared distance 4 beats the x=1 candidate at 9, giving `WEST` at world point (5, 0.5, 5.5).
	 */
	public @Nullable MovingObjectPosition collisionRayTrace(ClientWorld worldIn, int blockX, int blockY, int blockZ, Vector3D start, Vector3D end) {
		// Bounds must be refreshed before they are read below; this call also leaves the shared
		// bound fields changed for later collision-box queries.
		this.setBlockBoundsBasedOnState(worldIn, blockX, blockY, blockZ);
		// Moves both ends into block-local space so they can be compared directly with the
		// relative bounds; the result is shifted back before it is returned.
		start = start.addVector(-blockX, -blockY, -blockZ);
		end = end.addVector(-blockX, -blockY, -blockZ);

		// One candidate per face plane: x=minX, x=maxX, then the y planes and the z planes. Each
		// may be null, as the annotations and later checks allow.
		@Nullable
		Vector3D min1 = start.getIntermediateWithXValue(end, this.minX);
		@Nullable
		Vector3D max1 = start.getIntermediateWithXValue(end, this.maxX);
		@Nullable
		Vector3D min2 = start.getIntermediateWithYValue(end, this.minY);
		@Nullable
		Vector3D max2 = start.getIntermediateWithYValue(end, this.maxY);
		@Nullable
		Vector3D min3 = start.getIntermediateWithZValue(end, this.minZ);
		@Nullable
		Vector3D max3 = start.getIntermediateWithZValue(end, this.maxZ);

		// A point on a face plane only counts if it lies within that face's rectangle on the other
		// two axes. A null candidate also fails here and stays null.
		if (!this.isVecInsideYZBounds(min1)) {
			min1 = null;
		}

		if (!this.isVecInsideYZBounds(max1)) {
			max1 = null;
		}

		if (!this.isVecInsideXZBounds(min2)) {
			min2 = null;
		}

		if (!this.isVecInsideXZBounds(max2)) {
			max2 = null;
		}

		if (!this.isVecInsideXYBounds(min3)) {
			min3 = null;
		}

		if (!this.isVecInsideXYBounds(max3)) {
			max3 = null;
		}

		// Keeps the candidate nearest `start` by squared distance. Because the comparisons are
		// strict, a tie keeps the earlier candidate in the order x-min, x-max, y-min, y-max,
		// z-min, z-max.
		@Nullable
		Vector3D closest = null;

		// The first candidate is taken whenever present, since nothing has been chosen yet.
		if (min1 != null && (closest == null)) {
			closest = min1;
		}

		if (min1 != null && closest != null && start.squareDistanceTo(min1) < start.squareDistanceTo(closest)) {
			closest = min1;
		}

		// Each later candidate replaces the current choice only if it is strictly closer to
		// `start`.
		if (max1 != null && (closest == null || start.squareDistanceTo(max1) < start.squareDistanceTo(closest))) {
			closest = max1;
		}

		if (min2 != null && (closest == null || start.squareDistanceTo(min2) < start.squareDistanceTo(closest))) {
			closest = min2;
		}

		if (max2 != null && (closest == null || start.squareDistanceTo(max2) < start.squareDistanceTo(closest))) {
			closest = max2;
		}

		if (min3 != null && (closest == null || start.squareDistanceTo(min3) < start.squareDistanceTo(closest))) {
			closest = min3;
		}

		if (max3 != null && (closest == null || start.squareDistanceTo(max3) < start.squareDistanceTo(closest))) {
			closest = max3;
		}

		// If every candidate was null or fell outside its face, the segment does not touch the
		// bounds.
		if (closest == null) {
			return null;
		} else {
			// The face is found by comparing references with the winning candidate. In order, min
			// X is `WEST`, max X is `EAST`, min Y is `DOWN`, max Y is `UP`, min Z is `NORTH` and
			// max Z is `SOUTH`.
			@Nullable
			EnumFacing facing = null;

			if (closest == min1) {
				facing = EnumFacing.WEST;
			}

			if (closest == max1) {
				facing = EnumFacing.EAST;
			}

			if (closest == min2) {
				facing = EnumFacing.DOWN;
			}

			if (closest == max2) {
				facing = EnumFacing.UP;
			}

			if (closest == min3) {
				facing = EnumFacing.NORTH;
			}

			if (closest == max3) {
				facing = EnumFacing.SOUTH;
			}

			// The hit point is moved back to world space, and the result carries the block's
			// integer coordinates.
			return new MovingObjectPosition(closest.addVector(blockX, blockY, blockZ), facing, blockX, blockY, blockZ);
		}
	}

	/**
	 * Called at the start of `collisionRayTrace` so a subclass can write the bound fields from the
	 * world's state at the given coordinates.
	 */
	public abstract void setBlockBoundsBasedOnState(ClientWorld worldIn, int blockX, int blockY, int blockZ);

	/**
	 * Inclusive test, so a point exactly on a face edge counts as inside. Null returns false,
	 * which is how missing candidates are dropped. The X-axis value is not checked because the
	 * point already lies on an X plane; the other two helpers likewise skip their plane's axis.
	 */
	private boolean isVecInsideYZBounds(Vector3D point) {
		return point == null ? false : point.yCoord >= this.minY && point.yCoord <= this.maxY && point.zCoord >= this.minZ && point.zCoord <= this.maxZ;
	}

	private boolean isVecInsideXZBounds(Vector3D point) {
		return point == null ? false : point.xCoord >= this.minX && point.xCoord <= this.maxX && point.zCoord >= this.minZ && point.zCoord <= this.maxZ;
	}

	private boolean isVecInsideXYBounds(Vector3D point) {
		return point == null ? false : point.xCoord >= this.minX && point.xCoord <= this.maxX && point.yCoord >= this.minY && point.yCoord <= this.maxY;
	}

	/**
	 * If this block equals another block
	 */
	@Override
	public boolean equals(Object obj) {
		// Only the three coordinates are compared, so blocks of different ids, metadata or even
		// worlds at the same position are equal, and any non-`ClientBlock` argument, including
		// null, gives false.
		if (obj instanceof ClientBlock) {
			ClientBlock block = (ClientBlock) obj;
			return block.getBlockX() == getBlockX() && block.getBlockY() == getBlockY() && block.getBlockZ() == getBlockZ();
		}
		return false;
	}

	/**
	 * Gets the hashcode value for identifying blocks
	 */
	@Override
	public int hashCode() {
		// Uses the same three coordinates as `equals`, so equal blocks share a hash. For (x=1,
		// y=2, z=3): (2 + 3*31)*31 + 1 = 95*31 + 1 = 2946. Large coordinates wrap silently under
		// int overflow.
		return ((getBlockY() + getBlockZ() * 31) * 31) + getBlockX();
	}

	/**
	 * Contact callback without a block argument; the default factory branch implements it as a
	 * no-op.
	 */
	public abstract void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientEntity entityIn);

	/**
	 * Variant of the contact callback that also receives a block; the default factory branch also
	 * leaves it empty.
	 */
	public abstract void onEntityCollidedWithBlock(ClientWorld worldIn, int blockX, int blockY, int blockZ, ClientBlock block, ClientEntity entityIn);

	/**
	 * True unless the runtime class implements the `Transparent` marker interface. Being final, it
	 * cannot be overridden, so opacity is decided only by that interface.
	 */
	public final boolean isOpaque() {
		return !(this instanceof Transparent);
	}

	/**
	 * Default that makes every block collidable; `canCollideCheck` forwards to it, so overriding
	 * this changes both.
	 */
	public boolean isCollidable() {
		return true;
	}

	/**
	 * Default landing response clears only the entity's vertical motion; the world argument is not
	 * used.
	 */
	public void onLanded(@NonNull ClientWorld worldIn, ClientEntity entityIn) {
		entityIn.setMotionY(0);
	}

	/**
	 * Ignores both arguments and returns `isCollidable()`, so liquids are not singled out by this
	 * default.
	 */
	public boolean canCollideCheck(ClientBlock state, boolean hitIfLiquid) {
		return isCollidable();
	}

	public ClientWorld getWorld() {
		return world;
	}

	public int getBlockX() {
		return blockX;
	}

	public int getBlockY() {
		return blockY;
	}

	public int getBlockZ() {
		return blockZ;
	}

	/**
	 * Raw id passed to `of`; for blocks built through the unknown-id or air path it is whatever
	 * the air constructor supplies.
	 */
	public int getId() {
		return id;
	}

	public int getMetadata() {
		return metadata;
	}

	/**
	 * These getters return the live public bound fields, so their values change after any later
	 * bound update, such as during a ray trace.
	 */
	public double getMinX() {
		return minX;
	}

	public double getMinY() {
		return minY;
	}

	public double getMinZ() {
		return minZ;
	}

	public double getMaxX() {
		return maxX;
	}

	public double getMaxY() {
		return maxY;
	}

	public double getMaxZ() {
		return maxZ;
	}

	/**
	 * Returns 0.6 unless a subclass assigned `slipperiness`.
	 */
	public float getSlipperiness() {
		return slipperiness;
	}

	/**
	 * Returns the flag computed once during construction from `isOpaque()` and `isFullCube()`,
	 * unless a class in this package later reassigned it.
	 */
	public boolean isFullBlock() {
		return fullBlock;
	}

}
