/*
 * Tests how a bot picks and uses items. The server side of each bot's test connection pushes slot,
 * health, entity and effect packets to the bot, and the tests then wait on or scan the packets
 * that connection received back from the bot. Tests that call startTasks check what the bot sends
 * and in what order. The others tick an ItemUsageTask by hand or ask UsableItem directly, so each
 * decision can be checked in isolation. Each test spawns its bot at its own coordinates and ends
 * by deleting it.
 */
package gg.norralix.botapi.task.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.effect.PotionEffect;
import gg.norralix.botapi.effect.PotionEffectType;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.simulation.EntityDebuffPotionSimulator;
import gg.norralix.botapi.entity.simulation.EntityEnderPearlSimulator;
import gg.norralix.botapi.entity.simulation.EntityFishingHookSimulator;
import gg.norralix.botapi.entity.simulation.Result;
import gg.norralix.botapi.inventory.UsableItem;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;
import gg.norralix.botapi.pathfinding.PathfinderType;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Item;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;
import net.minecraft.server.v1_8_R3.PacketPlayInHeldItemSlot;
import net.minecraft.server.v1_8_R3.PacketPlayInWindowClick;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEffect;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateHealth;

import org.junit.jupiter.api.Test;

class ItemUsageTest {

	static NMS1_8_R3ServerPlayer server(final FakePlayer bot) {
		// Casting to the 1.8 R3 server player exposes its playerConnection, which gives both the
		// send path to the bot and the list of packets received from it.
		return (NMS1_8_R3ServerPlayer) bot.getServerSide();
	}

	/** The server puts an item into a raw slot of the bot's inventory window. */
	static void give(final FakePlayer bot, final int rawSlot, final int id, final int data) {
		// Window 0 is the player's own inventory, where raw slots 36 to 44 are the hotbar: raw 39
		// is hotbar slot 3, raw 37 is slot 1, raw 20 is in the main inventory and raw 5 is the
		// helmet slot. The stack count is always 1.
		server(bot).playerConnection.sendPacket(new PacketPlayOutSetSlot(0, rawSlot,
				new net.minecraft.server.v1_8_R3.ItemStack(Item.getById(id), 1, data)));
	}

	/** Index in what the server received of the first packet of the type matching the test, or -1. */
	static <T extends Packet<?>> int indexOf(final FakePlayer bot, final Class<T> type, final Predicate<T> test) {
		// The scan holds the list's own lock so appends to the list cannot interleave with it.
		final List<Packet<?>> received = server(bot).playerConnection.received;
		synchronized (received) {
			// List position is receive order, which is what the ordering assertions compare; the
			// first match wins and later ones are ignored.
			for (int i = 0; i < received.size(); i++)
				if (type.isInstance(received.get(i)) && test.test(type.cast(received.get(i))))
					return i;
		}
		return -1;
	}

	/**
	 * A block-place packet with face 255 marks use of the held item in the air rather than against
	 * a block. Only the item id is compared, so 322 matches both the plain and the enchanted
	 * apple.
	 */
	static boolean usedItem(final FakePlayer bot, final int id) {
		return indexOf(bot, PacketPlayInBlockPlace.class,
				p -> p.getB() == 255 && p.getC() != null && Item.getId(p.getC().getItem()) == id) >= 0;
	}

	static ItemStack stack(final int id, final int data) {
		// Builds a one-item stack of the API's own ItemStack type, so UsableItem can be asked
		// about it without putting it in the inventory.
		return new ItemStack((short) id, (short) 1, (short) data);
	}

	static void health(final FakePlayer bot, final float health, final int food) {
		// The third value is saturation. The await below returns only once the bot's own view
		// shows both values, so a tick that follows sees them.
		server(bot).playerConnection.sendPacket(new PacketPlayOutUpdateHealth(health, food, 5));
		TestServer.await("health " + health, () -> bot.getHealth() == health && bot.getFood() == food);
	}

	/** The server shows the bot a player standing at (x, 64, z); returns the bot's picture of it. */
	static ClientEntityLiving showPlayer(final FakePlayer bot, final double x, final double z) {
		// This player is never added to the world; it only supplies an entity id and a UUID for
		// the spawn packet.
		final EntityPlayer player = new EntityPlayer(TestServer.WORLD, UUID.randomUUID(), "Other");
		// Positions go out in fixed point, times 32: x 18.5 is sent as 592, and y is always 64.
		server(bot).playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(player.getId(), player.getUniqueID(),
				(int) (x * 32), 64 * 32, (int) (z * 32), (byte) 0, (byte) 0, 0, new Object[0]));
		TestServer.await("the other player", () -> bot.getWorldObj().getLivingEntity(player.getUniqueID()) != null);
		return bot.getWorldObj().getLivingEntity(player.getUniqueID());
	}

	@Test
	void switchesToAHotbarItemAndUsesIt() {
		final FakePlayer bot = TestServer.spawnBot("ItemHotbar", 10.5, 10.5);
		bot.startTasks();
		give(bot, 39, 322, 0); // golden apple in hotbar slot 3
		TestServer.await("the golden apple eaten", () -> usedItem(bot, 322));
		// The switch to hotbar slot 3 must come before the first use packet; if either packet is
		// missing, its index is -1 and the assertion fails.
		final int switched = indexOf(bot, PacketPlayInHeldItemSlot.class, p -> p.getA() == 3);
		assertTrue(switched >= 0 && switched < indexOf(bot, PacketPlayInBlockPlace.class, p -> true));
		assertEquals(3, bot.getInventory().getHeldItemSlot());
		FakePlayerManager.delete(bot);
	}

	@Test
	void movesAnItemFromTheInventoryToTheHotbarFirst() {
		final FakePlayer bot = TestServer.spawnBot("ItemMover", 12.5, 10.5);
		bot.startTasks();
		give(bot, 20, 322, 1); // enchanted golden apple in the main inventory
		TestServer.await("the enchanted apple eaten", () -> usedItem(bot, 322));
		// Expected order: open the inventory, click raw slot 20 with button 8 in mode 2 (swap with
		// hotbar slot 8) carrying the enchanted apple, close the window, then hold slot 8.
		final int open = indexOf(bot, PacketPlayInClientCommand.class, p -> true);
		final int click = indexOf(bot, PacketPlayInWindowClick.class, p -> p.getA() == 0 && p.getB() == 20
				&& p.getC() == 8 && p.getF() == 2 && Item.getId(p.getE().getItem()) == 322 && p.getE().getData() == 1);
		final int close = indexOf(bot, PacketPlayInCloseWindow.class, p -> true);
		final int held = indexOf(bot, PacketPlayInHeldItemSlot.class, p -> p.getA() == 8);
		assertTrue(0 <= open && open < click && click < close && close < held, open + " " + click + " " + close + " " + held);
		assertNull(bot.getInventory().getContents()[20]);
		FakePlayerManager.delete(bot);
	}

	@Test
	void twoItemsOutsideTheHotbarAreBothUsed() {
		final FakePlayer bot = TestServer.spawnBot("ItemPair", 20.5, 14.5);
		// Raw slots 30 and 31 are both in the main inventory, so each item must be moved to the
		// hotbar before it can be used.
		give(bot, 30, 282, 0); // soup in the main inventory
		give(bot, 31, 396, 0); // golden carrots beside it
		// Health and food are both lowered before the tasks start. Health is then raised to 20
		// once the soup is used, which leaves only hunger for the carrots to answer.
		health(bot, 5, 5);
		bot.startTasks();
		TestServer.await("the soup used", () -> usedItem(bot, 282));
		health(bot, 20, 5);
		TestServer.await("the carrots eaten", () -> usedItem(bot, 396));
		FakePlayerManager.delete(bot);
	}

	// Below, only the bow test starts the tasks; the others tick an ItemUsageTask or ask UsableItem.

	@Test
	void soupWaitsForLowHealthAndFoodForHunger() {
		final FakePlayer bot = TestServer.spawnBot("ItemOrder", 14.5, 10.5);
		final ItemUsageTask task = new ItemUsageTask(bot);
		// Raw 37 and 38 are hotbar slots 1 and 2, so the await below checks inventory index 2.
		give(bot, 37, 364, 0); // steak in hotbar slot 1
		give(bot, 38, 282, 0); // soup in hotbar slot 2
		TestServer.await("the items", () -> bot.getInventory().getContents()[2] != null);
		task.tick();
		assertEquals(0, bot.getInventory().getHeldItemSlot(), "full health and food use nothing");
		// Food 10 alone is enough for the steak in slot 1 to be chosen.
		health(bot, 20, 10);
		task.tick();
		assertEquals(1, bot.getInventory().getHeldItemSlot());
		// With health 9 the soup in slot 2 is picked over the steak. This tick only switches to
		// it; the next tick uses it.
		health(bot, 9, 10);
		task.tick();
		assertEquals(2, bot.getInventory().getHeldItemSlot(), "soup comes before food");
		task.tick();
		TestServer.await("the soup used", () -> usedItem(bot, 282));
		FakePlayerManager.delete(bot);
	}

	@Test
	void nothingElseIsUsedUntilTheThrownHealPotionLands() {
		final FakePlayer bot = TestServer.spawnBot("ItemLand", 24.5, 14.5);
		final ItemUsageTask task = new ItemUsageTask(bot);
		give(bot, 37, 282, 0); // soup in hotbar slot 1
		health(bot, 5, 20);
		// While this flag is set, the tick uses nothing, even at health 5 with soup available.
		bot.setHealthThrowing(true); // as after throwing one
		task.tick();
		assertEquals(0, bot.getInventory().getHeldItemSlot());

		// The server shows the potion next to the bot, then it breaks.
		server(bot).playerConnection.sendPacket(new PacketPlayOutSpawnEntity(4242, (int) (24.5 * 32), 65 * 32,
				(int) (15.5 * 32), 0, 0, 0, 0, 0, 73, 16421));
		// Spawning the potion entity near the bot and then destroying it is what the await below
		// expects to clear isHealthThrowing.
		server(bot).playerConnection.sendPacket(new PacketPlayOutEntityDestroy(4242));
		TestServer.await("the potion landed", () -> !bot.isHealthThrowing());
		task.tick();
		assertEquals(1, bot.getInventory().getHeldItemSlot());
		FakePlayerManager.delete(bot);
	}

	@Test
	void armourAndDrinksOnlyForWhatIsMissing() {
		final FakePlayer bot = TestServer.spawnBot("ItemWear", 16.5, 10.5);
		// With every armour slot empty, any piece is wanted, and leggings need no helmet first.
		assertTrue(UsableItem.ARMOR.shouldUse(bot, stack(306, 0)));
		assertTrue(UsableItem.ARMOR.shouldUse(bot, stack(308, 0)), "leggings need no helmet first");
		give(bot, 5, 306, 0);
		TestServer.await("the helmet worn", () -> bot.getInventory().getHelmet() != null);
		// Once the helmet slot is filled, another helmet is refused, while a chestplate for the
		// empty slot is still wanted.
		assertFalse(UsableItem.ARMOR.shouldUse(bot, stack(310, 0)));
		assertTrue(UsableItem.ARMOR.shouldUse(bot, stack(307, 0)));

		final ItemStack speed = stack(373, 8194);
		assertTrue(UsableItem.DRINKABLE.shouldUse(bot, speed));
		assertFalse(UsableItem.DRINKABLE.isItemStack(stack(373, 16421)), "a splash potion is thrown");
		// The effect lasts 600 ticks at amplifier 0; once the bot sees speed, the speed drink is
		// no longer wanted.
		server(bot).playerConnection.sendPacket(new PacketPlayOutEntityEffect(bot.getEntityId(),
				(byte) PotionEffectType.SPEED.getId(), (byte) 0, 600, (byte) 0));
		TestServer.await("the speed effect", () -> bot.getLevel(PotionEffectType.SPEED.getId()) > 0);
		assertFalse(UsableItem.DRINKABLE.shouldUse(bot, speed));
		FakePlayerManager.delete(bot);
	}

	@Test
	void rangedItemsNeedATargetInRange() {
		final FakePlayer bot = TestServer.spawnBot("ItemAim", 18.5, 10.5);
		// The bot stands at z 10.5, so far is 6.5 blocks away and near is 3. The third target, at
		// z 28.5, is 18 blocks away, past the bow's 10.
		final ClientEntityLiving far = showPlayer(bot, 18.5, 17.0);
		final ClientEntityLiving near = showPlayer(bot, 18.5, 13.5);
		// The rod goes to hotbar 0, the bow to hotbar 1, and the arrows later to hotbar 2.
		give(bot, 36, 346, 0);
		give(bot, 37, 261, 0);
		TestServer.await("the rod and bow", () -> bot.getInventory().getContents()[1] != null);
		assertFalse(UsableItem.SPLASH_DEBUFF_POTION.shouldUse(bot), "no target");
		assertFalse(UsableItem.ROD.shouldUse(bot), "no target");

		bot.setTarget(far);
		assertTrue(UsableItem.ROD.shouldUse(bot));
		assertFalse(UsableItem.BOW.shouldUse(bot), "no arrows");
		give(bot, 38, 262, 0);
		TestServer.await("the arrows", () -> bot.getInventory().getContents()[2] != null);
		assertTrue(UsableItem.BOW.shouldUse(bot));
		bot.setTarget(showPlayer(bot, 18.5, 28.5));
		assertFalse(UsableItem.BOW.shouldUse(bot), "beyond 10 blocks");
		bot.setTarget(far);
		bot.setPathfinderType(PathfinderType.A_STAR);
		assertFalse(UsableItem.BOW.shouldUse(bot), "not while finding a way");
		assertFalse(UsableItem.ROD.shouldUse(bot), "not while finding a way");
		bot.setPathfinderType(PathfinderType.DIRECT);
		assertFalse(UsableItem.SPLASH_DEBUFF_POTION.shouldUse(bot), "not hit lately");
		// Status 2 is the hurt status. Receiving it sets the last-hit time, which the splash
		// debuff needs to be under 1000 ms.
		server(bot).playerConnection.sendPacket(new PacketPlayOutEntityStatus(bot.getEntityId(), (byte) 2));
		TestServer.await("the hit", () -> bot.timeSinceLastHit() < 1000);
		assertTrue(UsableItem.SPLASH_DEBUFF_POTION.shouldUse(bot));
		bot.setTarget(near);
		assertFalse(UsableItem.SPLASH_DEBUFF_POTION.shouldUse(bot), "too near to throw");
		assertFalse(UsableItem.ROD.shouldUse(bot), "too near to cast");

		// Only a debuff the target lacks is thrown.
		final ItemStack poison = stack(373, 16388), slowness = stack(373, 16394);
		// The per-stack check passes here for near even though the check without a stack refused
		// it as too near, so distance is not what refuses poison below.
		assertTrue(UsableItem.SPLASH_DEBUFF_POTION.shouldUse(bot, poison));
		// Writing the effect straight into the bot's picture of the target is enough for that
		// debuff to count as already present.
		near.getEffects().put(PotionEffectType.POISON.getId(),
				new PotionEffect(PotionEffectType.POISON.getId(), 600, 0, false));
		assertFalse(UsableItem.SPLASH_DEBUFF_POTION.shouldUse(bot, poison));
		assertTrue(UsableItem.SPLASH_DEBUFF_POTION.shouldUse(bot, slowness));
		FakePlayerManager.delete(bot);
	}

	@Test
	void thrownAndCastItemsFindThePitchThatHitsATargetStraightBehind() throws Exception {
		final FakePlayer bot = TestServer.spawnBot("ItemThrow", -20.5, 25.5);
		// ServerUpdateTask is ticked only after the bot settles at y 64, so the server knows the
		// same start position the simulators use.
		TestServer.await("the spawn position", () -> bot.getPosY() == 64);
		new ServerUpdateTask(bot).tick(); // the position the server knows
		// 16 blocks off only a narrow band of pitches hits, none of them level.
		final ClientEntityLiving far = showPlayer(bot, -20.5, 9.5);
		final float[] pearl = EntityEnderPearlSimulator.getAnglesTarget(bot, far).get();
		assertEquals(Result.HIT, EntityEnderPearlSimulator.start(bot, far, pearl[0], pearl[1]).getResult());
		final float[] hook = EntityFishingHookSimulator.getAnglesTarget(bot, far).get();
		assertEquals(Result.HIT, EntityFishingHookSimulator.start(bot, far, hook[0], hook[1]).getResult());
		// The debuff potion is checked at 8 blocks instead.
		final ClientEntityLiving near = showPlayer(bot, -20.5, 17.5);
		final float[] debuff = EntityDebuffPotionSimulator.getAnglesTarget(bot, near).get();
		assertEquals(Result.HIT, EntityDebuffPotionSimulator.start(bot, near, debuff[0], debuff[1]).getResult());
		FakePlayerManager.delete(bot);
	}

	@Test
	void theBowIsDrawnFullyBeforeItIsLoosed() {
		final FakePlayer bot = TestServer.spawnBot("ItemBow", 22.5, 5.5);
		// The target stands 8 blocks ahead along z, within bow range.
		showPlayer(bot, 22.5, 13.5);
		give(bot, 36, 261, 0);
		give(bot, 37, 262, 0);
		bot.startTasks();
		TestServer.await("the bow drawn", () -> usedItem(bot, 261));
		final long drawn = System.currentTimeMillis();
		TestServer.await("the arrow loosed", () -> indexOf(bot, PacketPlayInBlockDig.class,
				p -> p.getC() == PacketPlayInBlockDig.EnumPlayerDigType.RELEASE_USE_ITEM) >= 0);
		// Full draw takes 20 ticks; both packets pass the same latency.
		assertTrue(System.currentTimeMillis() - drawn >= 900);
		FakePlayerManager.delete(bot);
	}

}
