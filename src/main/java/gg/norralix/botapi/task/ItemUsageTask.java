/*
 * Chooses and uses items for a server-side bot once per tick. tick walks a fixed priority list of
 * find methods, and each reports HOLDING when a matching item is already in hand, SWITCHING after
 * it changed the held hotbar slot, or NONE. The first HOLDING triggers a use, consume, throw, drop
 * or bow action, and a SWITCHING ends the tick so the new item is acted on in a later tick. A
 * match beyond hotbar index 8 is moved into hotbar slot 8 and reported as NONE. onEvent repeats
 * the actions when the held slot changes, using has methods that inspect only the held item;
 * lastRod is shared by both paths.
 */
package gg.norralix.botapi.task;

import gg.norralix.botapi.collection.GlueList;
import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.entity.simulation.EntityArrowSimulator;
import gg.norralix.botapi.entity.simulation.EntityPotionSimulator;
import gg.norralix.botapi.event.FakePlayerEvent;
import gg.norralix.botapi.event.HeldItemSlotChangeEvent;
import gg.norralix.botapi.inventory.Equipment;
import gg.norralix.botapi.inventory.ItemStatus;
import gg.norralix.botapi.inventory.action.ItemUsage;
import gg.norralix.botapi.math.projectile.ProjectileHelper;

import java.util.List;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.MobEffectList;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class ItemUsageTask implements Task
{
	/**
	 * Time in milliseconds of the last rod cast started here. findRod refuses a cast within 1000
	 * ms of it, and onEvent casts only when more than 1000 ms have passed. Starting at 0 means the
	 * first cast is never held back by this field.
	 */
	long lastRod = 0;

	/**
	 * The bot whose inventory is searched and which performs every action; each method reads or
	 * changes its state.
	 */
	final FakePlayer fakePlayer;

	@Override
	public void tick()
	{
		// While a potion throw or rod use is still in progress, no slot change or new action may
		// interrupt it, so the whole priority list is skipped.
		if (fakePlayer.isThrowing() || fakePlayer.isUsingRod())
		{
			return;
		}

		// Each block below follows the same pattern. HOLDING performs the action and ends the
		// tick. SWITCHING ends the tick so the slot change settles before anything else is
		// considered. NONE falls through to the next, lower-priority item.
		switch (findEnchantedGapple()) {
			case HOLDING:
				fakePlayer.consume();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findGapple()) {
			case HOLDING:
				fakePlayer.consume();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findSoup()) {
			case HOLDING:
				fakePlayer.use();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findSplashHealPotion()) {
			case HOLDING:
				// With no target, lookingAway is true. The hit cooldown drops from 850 ms to 350
				// ms when the bot is blocked sideways or stands on ground more than 7 away. For
				// example, a last hit 400 ms ago passes while pinned against a wall (400 > 350)
				// but fails in open ground (400 < 850).
				final boolean lookingAway = fakePlayer.hasTarget() ? fakePlayer.isLookingAway(fakePlayer.getTarget()) || fakePlayer.distanceToTarget() > 12 : true;
				final boolean collided = fakePlayer.isCollidedHorizontally();
				final boolean distanced = fakePlayer.distanceToTarget() > 7 && fakePlayer.onGround;
				final boolean notRecentlyAttacked = fakePlayer.timeSinceLastHit() > (!collided && !distanced ? 850 : 350);
				final boolean notRecentlyThrown = fakePlayer.timeSinceLastThrown() > 500;

				if (lookingAway && notRecentlyAttacked && notRecentlyThrown)
				{
					if (collided || distanced)
					{
						// The splash is predicted from the last reported yaw and pitch. The potion
						// is thrown only when splashesExcludeTarget returns true for the bot.
						final EntityPotionSimulator simulator = EntityPotionSimulator.start(fakePlayer, fakePlayer.lastReportedYaw, fakePlayer.lastReportedPitch);

						if (!simulator.splashesExcludeTarget(fakePlayer))
						{
							return;
						}

						// The throwing flag is set before use. The isThrowing checks at the top of
						// tick and in the potion and armor finders then hold off other item
						// actions.
						fakePlayer.setThrowing(true);
						fakePlayer.use();
						return;
					}
				}
				// A held heal potion ends the tick even when the throw conditions fail, so no
				// lower-priority item replaces it in hand.
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findDrinkable()) {
			case HOLDING:
				fakePlayer.consume();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findArmor()) {
			case HOLDING:
				fakePlayer.use();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findFood()) {
			case HOLDING:
				fakePlayer.consume();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findSplashDebuffPotion()) {
			case HOLDING:
				// The debuff potion is thrown only when the simulated throw is aimedOnTarget and
				// splashes returns false for the bot itself.
				final EntityPotionSimulator simulator = EntityPotionSimulator.start(fakePlayer, fakePlayer.lastReportedYaw, fakePlayer.lastReportedPitch);

				if (!simulator.aimedOnTarget(fakePlayer) || simulator.splashes(fakePlayer))
				{
					return;
				}

				// findSplashDebuffPotion returns NONE while this flag is set, so a second debuff
				// is not picked up in the meantime.
				fakePlayer.setDebuffThrowing(true);
				fakePlayer.use();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findEnderPearl()) {
			case HOLDING:
				// The pearl time and pearling flag are recorded before use, so they are already
				// set when the throw happens.
				fakePlayer.setLastPearled(System.currentTimeMillis());
				fakePlayer.setPearling(true);
				fakePlayer.use();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		// Reaching this point means no pearl was held and ready or being switched to, so the
		// pearling flag is cleared.
		fakePlayer.setPearling(false);

		switch (findRod()) {
			case HOLDING:
				if (fakePlayer.isUsingRod())
				{
					return;
				}

				// Stamping lastRod makes findRod decline for the next 1000 ms.
				lastRod = System.currentTimeMillis();
				fakePlayer.startRod(15);
				fakePlayer.use();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		// An empty bowl in hand, left after the soup above is used, is dropped.
		switch (findBowl())
		{
			case HOLDING:
				fakePlayer.drop();
				return;
			case SWITCHING:
				return;
			default:
				break;
		}

		// Holding or switching to a sword or axe ends the tick. The bow below is reached only when
		// neither qualifies, for example when the target is more than 15 away.
		switch (findSword())
		{
			case HOLDING:
			case SWITCHING:
				return;
			default:
				break;
		}

		switch (findAxe())
		{
			case HOLDING:
			case SWITCHING:
				return;
			default:
				break;
		}

		// The bow is drawn over several ticks. The first HOLDING tick starts pulling back. Later
		// ticks wait for a full charge, then release with stopUsingItem, but only if the arrow
		// simulation, given 1f as its last argument, is aimedOnTarget.
		switch (findBow()) {
			case HOLDING:
				if (!fakePlayer.isItemUsage(ItemUsage.PULLING_BACK_BOW))
				{
					fakePlayer.startPullingBackBow();
				}
				else
				{
					if (fakePlayer.isBowFullyCharged())
					{
						final EntityArrowSimulator simulator = EntityArrowSimulator.start(fakePlayer, fakePlayer.lastReportedYaw, fakePlayer.lastReportedPitch, 1f);

						if (!simulator.aimedOnTarget(fakePlayer))
						{
							return;
						}
						fakePlayer.stopUsingItem();
					}
				}
				return;
			case SWITCHING:
				return;
			default:
				break;
		}
	}

	/**
	 * Soup is searched for only at health 10 or below and while no item is in use. For example,
	 * soup at index 20 is moved to slot 8 and NONE is returned. On the next tick, indices 0 to 7
	 * still hold no soup, so index 8 is the first match and yields SWITCHING.
	 */
	public ItemStatus findSoup()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.getHealth() > 10)
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.MUSHROOM_SOUP)
			{
				return ItemStatus.HOLDING;
			}
		}

		// Indices 0 to 8 of the contents are treated as the hotbar, so a match there only needs a
		// held-slot change.
		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.MUSHROOM_SOUP)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					// outside the hotbar: move it into the last hotbar slot
					fakePlayer.openInventory();
					// The move is bracketed by opening and closing the inventory. The loop then
					// stops and NONE is returned, so lower-priority items are still checked this
					// tick.
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * Any bowl qualifies, with no health condition.
	 */
	public ItemStatus findBowl()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.BOWL)
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.BOWL)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					fakePlayer.openInventory();
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * No health threshold applies: an enchanted apple is eaten whenever the server-side entity
	 * lacks regeneration and no item is in use.
	 */
	public ItemStatus findEnchantedGapple()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.getServerSide().hasEffect(MobEffectList.REGENERATION))
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		// durability 1 marks the enchanted golden apple
		if (currentItem != null)
		{
			if (currentItem.getType() == Material.GOLDEN_APPLE && currentItem.getDurability() == 1)
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.GOLDEN_APPLE && currentItem.getDurability() == 1)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					fakePlayer.openInventory();
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * Normal apples, with durability 0, are eaten at health 12 or below. hasGapple uses 10
	 * instead, so at health 11 tick will eat one but onEvent will not.
	 */
	public ItemStatus findGapple()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.getHealth() > 12 || fakePlayer.getServerSide().hasEffect(MobEffectList.REGENERATION))
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.GOLDEN_APPLE && currentItem.getDurability() == 0)
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.GOLDEN_APPLE && currentItem.getDurability() == 0)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					fakePlayer.openInventory();
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * Pearls are considered only when shouldPearl allows it.
	 */
	public ItemStatus findEnderPearl()
	{
		if (!fakePlayer.shouldPearl())
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.ENDER_PEARL)
			{
				// A held pearl counts as HOLDING only when ProjectileHelper.bowAndRodAimedOnTarget
				// agrees. Otherwise NONE is returned, so tick goes on to clear the pearling flag
				// and try lower priorities.
				if (ProjectileHelper.bowAndRodAimedOnTarget(fakePlayer))
				{
					return ItemStatus.HOLDING;
				}

				return ItemStatus.NONE;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.ENDER_PEARL)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					fakePlayer.openInventory();
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * Skipped beyond a target distance of 15 or while an item or rod is in use. A match is any
	 * material in Equipment.SWORD's items.
	 */
	public ItemStatus findSword()
	{
		if (fakePlayer.isUsingItem() || fakePlayer.isUsingRod() || fakePlayer.distanceToTarget() > 15)
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		final Equipment piece = Equipment.SWORD;

		if (currentItem != null)
		{
			for (Material m : piece.items)
			{
				if (currentItem.getType() == m)
				{
					return ItemStatus.HOLDING;
				}
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				for (Material m : piece.items)
				{
					if (currentItem.getType() == m)
					{
						if (i <= 8)
						{
							fakePlayer.setHeldItemSlot(i);
							return ItemStatus.SWITCHING;
						}

						fakePlayer.openInventory();
						fakePlayer.moveToHotbar(i, 8);
						fakePlayer.closeInventory();
						// The return is needed here instead of a break, because break would only
						// leave the materials loop and the slot scan would keep going.
						return ItemStatus.NONE;
					}
				}
			}
		}

		return ItemStatus.NONE;
	}

	public ItemStatus findAxe()
	{
		if (fakePlayer.isUsingItem() || fakePlayer.isUsingRod() || fakePlayer.distanceToTarget() > 15)
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		final Equipment piece = Equipment.AXE;

		if (currentItem != null)
		{
			for (Material m : piece.items)
			{
				if (currentItem.getType() == m)
				{
					return ItemStatus.HOLDING;
				}
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				for (Material m : piece.items)
				{
					if (currentItem.getType() == m)
					{
						if (i <= 8)
						{
							fakePlayer.setHeldItemSlot(i);
							return ItemStatus.SWITCHING;
						}

						fakePlayer.openInventory();
						fakePlayer.moveToHotbar(i, 8);
						fakePlayer.closeInventory();
						return ItemStatus.NONE;
					}
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * Four gates apply before any search: shouldRod, 1000 ms since lastRod, a rod somewhere in the
	 * inventory, and not pathfinding.
	 */
	public ItemStatus findRod()
	{
		if (!fakePlayer.shouldRod())
		{
			return ItemStatus.NONE;
		}

		if (System.currentTimeMillis() - lastRod < 1000)
		{
			return ItemStatus.NONE;
		}

		if (!fakePlayer.getInventory().contains(Material.FISHING_ROD))
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.isPathfinding())
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.FISHING_ROD)
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.FISHING_ROD)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					fakePlayer.openInventory();
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	public ItemStatus findBow()
	{
		// The bow is ruled out while consuming or blocking, throwing, pathfinding, within 250 ms
		// of the last release, without a target, or with a target more than 100 away.
		if (fakePlayer.isItemUsage(ItemUsage.CONSUMING, ItemUsage.BLOCKING) || fakePlayer.isThrowing() || fakePlayer.isPathfinding() || System.currentTimeMillis() - fakePlayer.getLastReleased() < 250
				|| !fakePlayer.hasTarget()
				|| fakePlayer.distanceToTarget() > 100)
		{
			// When the bow is ruled out mid-draw, the draw in progress is ended.
			if (fakePlayer.isItemUsage(ItemUsage.PULLING_BACK_BOW))
			{
				fakePlayer.stopUsingItem();
			}

			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.BOW)
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.BOW)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					fakePlayer.openInventory();
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * Food is searched for only at food level 16 or below. Cooked beef, golden carrots and carrots
	 * qualify.
	 */
	public ItemStatus findFood()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.getServerSide().getFoodData().getFoodLevel() > 16)
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.COOKED_BEEF || currentItem.getType() == Material.GOLDEN_CARROT || currentItem.getType() == Material.CARROT)
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.COOKED_BEEF || currentItem.getType() == Material.GOLDEN_CARROT || currentItem.getType() == Material.CARROT)
				{
					if (i <= 8)
					{
						fakePlayer.setHeldItemSlot(i);
						return ItemStatus.SWITCHING;
					}

					fakePlayer.openInventory();
					fakePlayer.moveToHotbar(i, 8);
					fakePlayer.closeInventory();
					break;
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * A splash instant-heal potion is looked for at health 10 or below, and only when no throw is
	 * already under way.
	 */
	public ItemStatus findSplashHealPotion()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.isThrowing())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.getHealth() > 10)
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		// Only POTION items are parsed, so potion stays null for any other held item.
		Potion potion = null;

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.POTION)
			{
				potion = Potion.fromItemStack(currentItem);
			}
		}

		if (potion != null)
		{
			if (potion.isSplash() && potion.getType() == PotionType.INSTANT_HEAL)
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.POTION)
				{
					potion = Potion.fromItemStack(currentItem);

					if (potion.isSplash() && potion.getType() == PotionType.INSTANT_HEAL)
					{
						if (i <= 8)
						{
							fakePlayer.setHeldItemSlot(i);
							return ItemStatus.SWITCHING;
						}

						fakePlayer.openInventory();
						fakePlayer.moveToHotbar(i, 8);
						fakePlayer.closeInventory();
						break;
					}
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * The debuff search runs only against a target at distance 5 to 8 inclusive, and only when no
	 * throw of either kind is under way.
	 */
	public ItemStatus findSplashDebuffPotion()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.isThrowing())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.isDebuffThrowing())
		{
			// stop overthrowing
			return ItemStatus.NONE;
		}

		final float distance = fakePlayer.distanceToTarget();

		if (!fakePlayer.hasTarget() || distance < 5 || distance > 8)
		{
			return ItemStatus.NONE;
		}

		final World world = fakePlayer.getServerSide().getWorld();
		// The object returned by world.a for the target's entity id must be an EntityLiving, or no
		// debuff is sought.
		final Entity targetEntity = world.a(fakePlayer.getTarget().getEntityId());

		if (targetEntity == null || !(targetEntity instanceof EntityLiving))
		{
			return ItemStatus.NONE;
		}

		final EntityLiving entityLiving = (EntityLiving) targetEntity;
		// Only debuffs the target does not already have are wanted. For example, a poisoned but
		// not slowed target gives a search list of just SLOWNESS, so poison splash potions are
		// skipped.
		final List<PotionType> search = new GlueList<>();

		if (!entityLiving.hasEffect(MobEffectList.POISON))
		{
			search.add(PotionType.POISON);
		}

		if (!entityLiving.hasEffect(MobEffectList.SLOWER_MOVEMENT))
		{
			search.add(PotionType.SLOWNESS);
		}

		if (search.isEmpty())
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		Potion potion = null;

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.POTION)
			{
				potion = Potion.fromItemStack(currentItem);
			}
		}

		if (potion != null)
		{
			if (potion.isSplash() && search.contains(potion.getType()))
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];
			if (currentItem != null)
			{
				if (currentItem.getType() == Material.POTION)
				{
					potion = Potion.fromItemStack(currentItem);

					if (potion.isSplash() && search.contains(potion.getType()))
					{
						if (i <= 8)
						{
							fakePlayer.setHeldItemSlot(i);
							return ItemStatus.SWITCHING;
						}

						fakePlayer.openInventory();
						fakePlayer.moveToHotbar(i, 8);
						fakePlayer.closeInventory();
						break;
					}
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * The first empty armor slot is chosen, in the order helmet, chestplate, leggings, boots,
	 * where null or AIR counts as empty. For example, with helmet and chestplate worn and AIR on
	 * the legs, LEGGINGS is chosen whatever the boots are. With all four worn the result is NONE.
	 */
	public ItemStatus findArmor()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		if (fakePlayer.isThrowing())
		{
			return ItemStatus.NONE;
		}

		ItemStack helmet = fakePlayer.getInventory().getHelmet();
		ItemStack chestplate = fakePlayer.getInventory().getChestplate();
		ItemStack leggings = fakePlayer.getInventory().getLeggings();
		ItemStack boots = fakePlayer.getInventory().getBoots();

		Equipment piece = null;

		if (helmet != null && helmet.getType() != Material.AIR)
		{
			if (chestplate != null && chestplate.getType() != Material.AIR)
			{
				if (leggings != null && leggings.getType() != Material.AIR)
				{
					if (boots == null || boots.getType() == Material.AIR)
					{
						piece = Equipment.BOOTS;
					}
				}
				else
				{
					piece = Equipment.LEGGINGS;
				}
			}
			else
			{
				piece = Equipment.CHESTPLATE;
			}
		}
		else
		{
			piece = Equipment.HELMET;
		}

		if (piece == null)
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		if (currentItem != null)
		{
			for (Material check : piece.items)
			{
				if (currentItem.getType() == check)
				{
					return ItemStatus.HOLDING;
				}
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];

			if (currentItem != null)
			{
				for (Material m : piece.items)
				{
					if (currentItem.getType() == m)
					{
						if (i <= 8)
						{
							fakePlayer.setHeldItemSlot(i);
							return ItemStatus.SWITCHING;
						}

						fakePlayer.openInventory();
						fakePlayer.moveToHotbar(i, 8);
						fakePlayer.closeInventory();
						// As in findSword, the return leaves both loops at once after the move.
						return ItemStatus.NONE;
					}
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * A held non-splash potion counts as HOLDING without any look at its effects.
	 */
	public ItemStatus findDrinkable()
	{
		if (fakePlayer.isUsingItem())
		{
			return ItemStatus.NONE;
		}

		ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		Potion potion = null;

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.POTION)
			{
				potion = Potion.fromItemStack(currentItem);
			}
		}

		if (potion != null)
		{
			if (!potion.isSplash())
			{
				return ItemStatus.HOLDING;
			}
		}

		final ItemStack[] contents = fakePlayer.getInventory().getContents();

		for (int i = 0; i < contents.length; i++)
		{
			currentItem = contents[i];

			if (currentItem != null)
			{
				if (currentItem.getType() == Material.POTION)
				{
					potion = Potion.fromItemStack(currentItem);

					// This counts the potion's effects whose level on the bot, read by effect id,
					// is 0.
					int notEffectedCount = 0;

					for (PotionEffect effect : potion.getEffects())
					{
						if (fakePlayer.getLevel(effect.getType().getId()) == 0)
						{
							notEffectedCount++;
						}
					}

					// A potion whose effects are all already active ends the whole search with
					// NONE, even if later slots hold another potion. A potion with no effects
					// gives a count of 0 and does the same.
					if (notEffectedCount <= 0)
					{
						return ItemStatus.NONE;
					}

					// Splash potions whose effects are not active are passed over and the scan
					// continues.
					if (!potion.isSplash())
					{
						if (i <= 8)
						{
							fakePlayer.setHeldItemSlot(i);
							return ItemStatus.SWITCHING;
						}

						fakePlayer.openInventory();
						fakePlayer.moveToHotbar(i, 8);
						fakePlayer.closeInventory();
						return ItemStatus.NONE;
					}
				}
			}
		}

		return ItemStatus.NONE;
	}

	/**
	 * The has methods repeat a find method's item test on the held item only, without switching
	 * slots. Some thresholds and gates differ from the find versions.
	 */
	public boolean hasSoup()
	{
		if (fakePlayer.getHealth() > 10)
		{
			return false;
		}

		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		return currentItem != null && currentItem.getType() == Material.MUSHROOM_SOUP;
	}

	public boolean hasBowl()
	{
		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		return currentItem != null && currentItem.getType() == Material.BOWL;
	}

	/**
	 * Unlike findEnchantedGapple, there is no isUsingItem check here; onEvent checks that before
	 * calling any has method.
	 */
	public boolean hasEnchantedGapple()
	{
		if (fakePlayer.getServerSide().hasEffect(MobEffectList.REGENERATION))
		{
			return false;
		}

		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		return currentItem != null && currentItem.getType() == Material.GOLDEN_APPLE && currentItem.getDurability() == 1;
	}

	public boolean hasGapple()
	{
		if (fakePlayer.getHealth() > 10 || fakePlayer.getServerSide().hasEffect(MobEffectList.REGENERATION))
		{
			return false;
		}

		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		return currentItem != null && currentItem.getType() == Material.GOLDEN_APPLE && currentItem.getDurability() == 0;
	}

	public boolean hasEnderPearl()
	{
		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		return currentItem != null && currentItem.getType() == Material.ENDER_PEARL;
	}

	public boolean hasSword()
	{
		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		final Equipment piece = Equipment.SWORD;

		if (currentItem != null)
		{
			for (Material m : piece.items)
			{
				if (currentItem.getType() == m)
				{
					return true;
				}
			}
		}

		return false;
	}

	public boolean hasAxe()
	{
		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		final Equipment piece = Equipment.AXE;

		if (currentItem != null)
		{
			for (Material m : piece.items)
			{
				if (currentItem.getType() == m)
				{
					return true;
				}
			}
		}

		return false;
	}

	public boolean hasFlintAndSteel()
	{
		return fakePlayer.getInventory().isHolding(Material.FLINT_AND_STEEL);
	}

	public boolean hasRod()
	{
		return fakePlayer.getInventory().isHolding(Material.FISHING_ROD);
	}

	public boolean hasBow()
	{
		return fakePlayer.getInventory().isHolding(Material.BOW);
	}

	public boolean hasFood()
	{
		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		return currentItem != null && (currentItem.getType() == Material.COOKED_BEEF || currentItem.getType() == Material.GOLDEN_CARROT || currentItem.getType() == Material.CARROT);
	}

	public boolean hasSplashHealPotion()
	{
		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		Potion potion = null;

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.POTION)
			{
				potion = Potion.fromItemStack(currentItem);
			}
		}

		if (potion != null)
		{
			if (potion.isSplash() && potion.getType() == PotionType.INSTANT_HEAL)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * The same missing-effect list is built as in findSplashDebuffPotion. There is no distance
	 * window and no debuff-throwing check, so onEvent can consider a held debuff potion at any
	 * range.
	 */
	public boolean hasSplashDebuffPotion()
	{
		if (!fakePlayer.hasTarget())
		{
			return false;
		}

		final World world = fakePlayer.getServerSide().getWorld();
		final Entity targetEntity = world.a(fakePlayer.getTarget().getEntityId());

		if (targetEntity == null || !(targetEntity instanceof EntityLiving))
		{
			return false;
		}

		final EntityLiving entityLiving = (EntityLiving) targetEntity;
		final List<PotionType> search = new GlueList<>();

		if (!entityLiving.hasEffect(MobEffectList.POISON))
		{
			search.add(PotionType.POISON);
		}

		if (!entityLiving.hasEffect(MobEffectList.SLOWER_MOVEMENT))
		{
			search.add(PotionType.SLOWNESS);
		}

		if (search.isEmpty())
		{
			return false;
		}

		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		Potion potion = null;

		if (currentItem != null && currentItem.getType() == Material.POTION)
		{
			potion = Potion.fromItemStack(currentItem);
		}

		if (potion != null)
		{
			if (potion.isSplash() && search.contains(potion.getType()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * This uses the same slot order as findArmor. The held item must match the first empty slot's
	 * materials, and it is false when all four slots are filled.
	 */
	public boolean hasArmor()
	{
		final ItemStack helmet = fakePlayer.getInventory().getHelmet();
		final ItemStack chestplate = fakePlayer.getInventory().getChestplate();
		final ItemStack leggings = fakePlayer.getInventory().getLeggings();
		final ItemStack boots = fakePlayer.getInventory().getBoots();

		Equipment piece = null;

		if (helmet != null && helmet.getType() != Material.AIR)
		{
			if (chestplate != null && chestplate.getType() != Material.AIR)
			{
				if (leggings != null && leggings.getType() != Material.AIR)
				{
					if (boots == null || boots.getType() == Material.AIR)
					{
						piece = Equipment.BOOTS;
					}
				}
				else
				{
					piece = Equipment.LEGGINGS;
				}
			}
			else
			{
				piece = Equipment.CHESTPLATE;
			}
		}
		else
		{
			piece = Equipment.HELMET;
		}

		if (piece == null)
		{
			return false;
		}

		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		for (Material check : piece.items)
		{
			if (currentItem != null && currentItem.getType() == check)
			{
				return true;
			}
		}

		return false;
	}

	public boolean hasDrinkable()
	{
		final ItemStack currentItem = fakePlayer.getInventory().getItemInHand();

		Potion potion = null;

		if (currentItem != null)
		{
			if (currentItem.getType() == Material.POTION)
			{
				potion = Potion.fromItemStack(currentItem);
			}
		}

		return potion != null && !potion.isSplash();
	}

	/**
	 * Only HeldItemSlotChangeEvent is handled; it acts on the newly held item at once instead of
	 * waiting for the next tick. Every path returns false. The order is soup, heal potion,
	 * drinkable, armor, apples, food, debuff, pearl, rod, bow, bowl, sword, axe, which differs
	 * from tick's order.
	 */
	@Override
	public boolean onEvent(FakePlayerEvent event)
	{
		if (event instanceof HeldItemSlotChangeEvent)
		{
			if (fakePlayer.isUsingItem())
			{
				return false;
			}

			if (fakePlayer.isThrowing())
			{
				return false;
			}

			if (hasSoup())
			{
				fakePlayer.use();
				return false;
			}

			if (hasSplashHealPotion())
			{
				final boolean lookingAway = fakePlayer.hasTarget() ? fakePlayer.isLookingAway(fakePlayer.getTarget()) || fakePlayer.distanceToTarget() > 12 : true;
				final boolean collided = fakePlayer.isCollidedHorizontally();
				final boolean distanced = fakePlayer.distanceToTarget() > 7 && fakePlayer.onGround;
				final boolean notRecentlyAttacked = fakePlayer.timeSinceLastHit() > (!collided && !distanced ? 850 : 350);
				final boolean notRecentlyThrown = fakePlayer.timeSinceLastThrown() > 500;

				if (lookingAway && notRecentlyAttacked && notRecentlyThrown)
				{
					if (collided || distanced)
					{
						final EntityPotionSimulator simulator = EntityPotionSimulator.start(fakePlayer, fakePlayer.lastReportedYaw, fakePlayer.lastReportedPitch);

						if (!simulator.splashesExcludeTarget(fakePlayer))
						{
							return false;
						}

						fakePlayer.setThrowing(true);
						fakePlayer.use();
						return false;
					}
				}
				return false;
			}

			if (hasDrinkable())
			{
				fakePlayer.consume();
				return false;
			}

			if (hasArmor())
			{
				fakePlayer.use();
				return false;
			}

			if (hasEnchantedGapple())
			{
				fakePlayer.consume();
				return false;
			}

			if (hasGapple())
			{
				fakePlayer.consume();
				return false;
			}

			if (hasFood())
			{
				fakePlayer.consume();
				return false;
			}

			if (hasSplashDebuffPotion())
			{
				final EntityPotionSimulator simulator = EntityPotionSimulator.start(fakePlayer, fakePlayer.lastReportedYaw, fakePlayer.lastReportedPitch);

				if (simulator.aimedOnTarget(fakePlayer) && !simulator.splashes(fakePlayer))
				{
					fakePlayer.setDebuffThrowing(true);
					fakePlayer.use();
					return false;
				}

				return false;
			}

			// Only shouldPearl is checked here. The ProjectileHelper aim check used in
			// findEnderPearl does not apply on this path.
			if (hasEnderPearl())
			{
				if (!fakePlayer.shouldPearl())
				{
					return false;
				}

				fakePlayer.setLastPearled(System.currentTimeMillis());
				fakePlayer.setPearling(true);
				fakePlayer.use();
				return false;
			}
			else
			{
				// The pearling flag is cleared whenever the newly held item is not a pearl.
				fakePlayer.setPearling(false);
			}

			if (hasRod())
			{
				if (fakePlayer.isUsingRod())
				{
					return false;
				}

				// Here the wait must exceed 1000 ms, whereas findRod only rejects waits under
				// 1000. For example, exactly 1000 ms passes findRod but not this check.
				if (System.currentTimeMillis() - lastRod > 1000)
				{
					lastRod = System.currentTimeMillis();
					fakePlayer.startRod(15);
					fakePlayer.use();
				}
				return false;
			}

			// The bow logic is the same as in tick, but here it comes ahead of the bowl, sword and
			// axe checks.
			if (hasBow())
			{
				if (!fakePlayer.isItemUsage(ItemUsage.PULLING_BACK_BOW))
				{
					fakePlayer.startPullingBackBow();
				}
				else
				{
					if (fakePlayer.isBowFullyCharged())
					{
						final EntityArrowSimulator simulator = EntityArrowSimulator.start(fakePlayer, fakePlayer.lastReportedYaw, fakePlayer.lastReportedPitch, 1f);

						if (!simulator.aimedOnTarget(fakePlayer))
						{
							return false;
						}

						fakePlayer.stopUsingItem();
					}
				}

				return false;
			}

			if (hasBowl())
			{
				fakePlayer.drop();
				return false;
			}

			if (hasSword())
			{
				return false;
			}

			if (hasAxe())
			{
				return false;
			}

			return false;
		}
		return false;
	}

	@Override
	public void frame()
	{

	}

	/**
	 * The bot is the only dependency. lastRod starts at 0.
	 */
	public ItemUsageTask(final FakePlayer fakePlayer)
	{
		super();
		this.fakePlayer = fakePlayer;
	}
}
