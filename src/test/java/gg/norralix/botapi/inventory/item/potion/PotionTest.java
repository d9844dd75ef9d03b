/*
 * Checks how a potion item's data value decides its effect type, level, duration and splash flag.
 * It also checks how a splash potion removed from the bot's client world gives slowness to the
 * bot's target, scaled by the distance. The first test reads data values through the bot's
 * held-item helpers and through Potion.fromItemStack. The second registers thrown potions in the
 * client world and removes them through the packet listener's destroy handler, after which the
 * target's effects are read.
 */
package gg.norralix.botapi.inventory.item.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.connection.handler.impl.ClientPacketListener;
import gg.norralix.botapi.effect.PotionEffect;
import gg.norralix.botapi.effect.PotionEffectType;
import gg.norralix.botapi.entity.object.throwable.ClientPotion;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.MathHelperTest;

import java.util.List;

import org.junit.jupiter.api.Test;

class PotionTest {

	/**
	 * Builds a single potion stack whose durability carries the given data value.
	 */
	static ItemStack potion(final int data) {
		return new ItemStack((short) 373, (short) 1, (short) data);
	}

	@Test
	void theDataValueGivesTypeLevelDurationAndSplash() {
		final FakePlayer bot = TestServer.spawnBot("RulesPotion", 26.5, -28.5);
		try {
			// 16421: splash (16384), level II (32), Instant Health (5); 16394: splash Slowness (10).
			bot.getInventory().setHeldItem(potion(16421));
			// A held splash healing potion counts as a health pot but not as a debuff pot.
			assertTrue(bot.hasHealthPot());
			assertFalse(bot.hasDebuffPot());
			bot.getInventory().setHeldItem(potion(16394));
			assertTrue(bot.hasDebuffPot());
			assertFalse(bot.hasHealthPot());
			// 8229: the same Instant Health II to drink (8192) is no splash potion.
			bot.getInventory().setHeldItem(potion(8229));
			// The drinkable healing potion has the same type and level but does not count, so
			// hasHealthPot needs the splash bit as well.
			assertFalse(bot.hasHealthPot());
		} finally {
			FakePlayerManager.delete(bot);
		}
		final PotionEffect heal = Potion.fromItemStack(potion(16421)).getEffects().get(0);
		// An instant effect at level II comes out as amplifier 1 with a duration of a single tick.
		assertEquals(List.of(PotionEffectType.INSTANT_HEAL.getId(), 1, 1),
				List.of(heal.getPotionID(), heal.getAmplifier(), heal.getDuration()));
		// Slowness lasts 1800 ticks, a splash potion 3/4 of that; extended (64) 8/3 as long.
		final PotionEffect slow = Potion.fromItemStack(potion(16394)).getEffects().get(0);
		// 1800 * 3/4 = 1350 ticks for the splash, with amplifier 0 for level I.
		assertEquals(List.of(PotionEffectType.SLOW.getId(), 0, 1350),
				List.of(slow.getPotionID(), slow.getAmplifier(), slow.getDuration()));
		// 16458 is 16394 plus the extended bit 64, so 1350 * 8/3 = 3600 ticks.
		assertEquals(3600, Potion.fromItemStack(potion(16458)).getEffects().get(0).getDuration());
		assertFalse(Potion.fromItemStack(potion(8229)).isSplash());
		// A data value of 0 yields null rather than a potion with no effects.
		assertNull(Potion.fromItemStack(potion(0)), "a water bottle");
	}

	@Test
	void aSplashGivesTheTargetTheBrewersEffectsScaledByIntensity() {
		final FakePlayer bot = TestServer.spawnBot("RulesSplash", 26.5, -26.5);
		try {
			// The target stands 2 blocks along z from the bot at z -26.5.
			final ClientPlayer target = MathHelperTest.player(26.5, 64, -24.5);
			// Registered under a fixed id in the same client world the potions are added to, so
			// the splash can find it.
			bot.getWorldObj().addEntityToWorld(5001, target);
			bot.setTarget(target);
			final ClientPacketListener listener = (ClientPacketListener) bot.getPacketHandler().getClientboundHandler();

			// A potion landing 5 blocks away does not reach the target.
			final ClientPotion far = new ClientPotion(bot.getWorldObj(), 16394);
			// z -19.5 lies 5 blocks from the target at -24.5.
			far.setPositionAndRotation(26.5, 64, -19.5, 0, 0);
			bot.getWorldObj().addEntityToWorld(5002, far);
			// The destroy handler is the step that applies the splash in this test.
			listener.entityDestroy(new int[] { 5002 });
			assertTrue(target.getEffects().isEmpty());

			// One block away the intensity is 2 * (1 - 1/4) = 1.5, so the 1350 splash ticks become 2025.
			final ClientPotion near = new ClientPotion(bot.getWorldObj(), 16394);
			// z -23.5 is one block short of the target along z.
			near.setPositionAndRotation(26.5, 64, -23.5, 0, 0);
			bot.getWorldObj().addEntityToWorld(5003, near);
			listener.entityDestroy(new int[] { 5003 });
			final PotionEffect slow = target.getEffects().get(PotionEffectType.SLOW.getId());
			assertEquals(2025, slow.getDuration());
			assertEquals(0, slow.getAmplifier());
			// The destroy also removed the potion entity from the client world.
			assertNull(bot.getWorldObj().getEntityByID(bot, 5003));
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

}
