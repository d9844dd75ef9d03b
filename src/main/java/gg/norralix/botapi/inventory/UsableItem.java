/*
 * Classifies item stacks into kinds the bot can use and decides, for each kind, when and how the
 * fake player uses them. Every constant supplies four hooks: isItemStack matches a stack by type
 * id and other fields, the two-argument shouldUse judges whether a specific stack is worth using
 * now, the one-argument shouldUse judges the player's current state, and use performs the action
 * through FakePlayer calls. fromItemStack returns the first constant whose test matches, in
 * declaration order. Several kinds block each other through flags such as isHealthThrowing, which
 * the heal-potion use sets before throwing.
 */
package gg.norralix.botapi.inventory;

import gg.norralix.botapi.effect.PotionEffectType;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.simulation.EntityArrowSimulator;
import gg.norralix.botapi.entity.simulation.EntityDebuffPotionSimulator;
import gg.norralix.botapi.entity.simulation.EntityFishingHookSimulator;
import gg.norralix.botapi.entity.simulation.EntityHealthPotionSimulator;
import gg.norralix.botapi.entity.simulation.Result;
import gg.norralix.botapi.inventory.action.ItemUsage;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.inventory.item.potion.Potion;
import gg.norralix.botapi.math.ProjectileHelper;
import gg.norralix.botapi.pathfinding.PathfinderType;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * Each constant overrides all four abstract hooks; isHolding and fromItemStack build on
 * isItemStack alone.
 */
public enum UsableItem
{
    /**
     * Matches type id 322 only when durability is 1; GAPPLE takes the same id with durability 0,
     * so a stack with any other durability matches neither.
     */
    ENCHANTED_GAPPLE
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && currentItem.getTypeId() == 322 && currentItem.getDurability() == 1;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            // Skipped while any item is in use or while the effects map, keyed by effect id, holds
            // REGENERATION.
            return !fakePlayer.isUsingItem() && !fakePlayer.getEffects().containsKey(PotionEffectType.REGENERATION.getId());
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            // Eating goes through consume(), while soup, armor and throws go through use().
            fakePlayer.consume();
        }
    },
    GAPPLE
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && currentItem.getTypeId() == 322 && currentItem.getDurability() == 0;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            // Same rule as ENCHANTED_GAPPLE: no item in use and no REGENERATION effect present.
            return !fakePlayer.isUsingItem() && !fakePlayer.getEffects().containsKey(PotionEffectType.REGENERATION.getId());
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            fakePlayer.consume();
        }
    },
    SOUP
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && currentItem.getTypeId() == 282;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            // Fires strictly below 10 health; at 9.5 it fires, at exactly 10 it does not.
            return !fakePlayer.isUsingItem() && fakePlayer.getHealth() < 10;
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            fakePlayer.use();
        }
    },
    SPLASH_HEAL_POTION
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            // Potion.fromItemStack runs only for type id 373; any other stack short-circuits to
            // null, so the next line returns false.
            Potion potion = currentItem == null || currentItem.getTypeId() != 373 ? null : Potion.fromItemStack(currentItem);
            return potion != null && potion.isSplash() && potion.getEffectType() == PotionEffectType.INSTANT_HEAL;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            // isHealthThrowing stays true once use sets it, which stops a second heal throw and
            // also blocks ARMOR, SWORD, AXE, BOW and the debuff throw.
            return !fakePlayer.isUsingItem() && !fakePlayer.isHealthThrowing() && fakePlayer.getHealth() < 10;
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            final ClientEntityLiving target = fakePlayer.getTarget();
            final double distance = target != null ? fakePlayer.distance3DTo(target) : Double.MAX_VALUE;
            // The throw needs distance from the target: either no target, a target at least 12
            // blocks away in 3D, or the bot facing away from it.
            final boolean lookingAway = target == null || distance >= 12.0 || fakePlayer.isLookingAway(target);
            // The hit grace period is shorter when pressed against a wall: 400 ms after a hit
            // counts as recent without horizontal collision (400 < 850) but not with it (400 ≥
            // 350).
            final boolean recentlyHit = fakePlayer.timeSinceLastHit() < (fakePlayer.isCollidedHorizontally() ? 350 : 850);
            if (!lookingAway || recentlyHit || !fakePlayer.isOnGround()) return;
            // Simulates the splash from the yaw and pitch last reported, not the current look, and
            // gives up unless the simulation reports HIT.
            final EntityHealthPotionSimulator simulator = EntityHealthPotionSimulator.start(fakePlayer, fakePlayer.getLastReportedYaw(), fakePlayer.getLastReportedPitch());
            if (simulator.getResult() != Result.HIT) return;
            // When the potion is in the air for more than one tick, assume the target sprints
            // straight at the bot's simulated position for that whole flight and check where it
            // ends up.
            if (target != null && simulator.getTicksToLand() > 1)
            {
                final double maxSpeedPerTick = target.getMaxSprintingSpeedPerTick();
                final double dist = simulator.getPlayerSimulator().distance2DTo(target.getPosX(), target.getPosZ());
                // Divides the offset by dist to get a unit vector pointing from the target toward
                // the simulated bot position.
                final double xSpeed = (simulator.getPlayerSimulator().getPosX() - target.getPosX()) / dist;
                final double zSpeed = (simulator.getPlayerSimulator().getPosZ() - target.getPosZ()) / dist;
                // Example: simulated bot at x=0, target at x=20, z=0, so xSpeed is -1; with 0.28
                // blocks per tick over 10 ticks, predictedX is 20 - 2.8 = 17.2.
                final double predictedX = target.getPosX() + (xSpeed * maxSpeedPerTick) * simulator.getTicksToLand();
                final double predictedZ = target.getPosZ() + (zSpeed * maxSpeedPerTick) * simulator.getTicksToLand();
                final double distanceToPredicted = simulator.getPlayerSimulator().distance2DToSq(predictedX, predictedZ);
                // Compares squared distance with 144; in the example 17.2² is about 295.8, so the
                // throw proceeds. It aborts if the target could get within 12 blocks, or if the
                // simulated bot is not on the ground.
                if (distanceToPredicted <= 12.0 * 12.0 || !simulator.getPlayerSimulator().isOnGround()) return;
            }
            // Sets the flag before use() so that, from then on, the state checks in this enum see
            // a heal throw as in progress.
            fakePlayer.setHealthThrowing(true);
            fakePlayer.use();
        }
    },
    DRINKABLE
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            @Nullable
            Potion potion = currentItem == null || currentItem.getTypeId() != 373 ? null : Potion.fromItemStack(currentItem);
            // Every non-splash potion counts as drinkable, whatever its effect.
            return potion != null && !potion.isSplash();
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            if (!this.isItemStack(itemStack)) return false;
            final Potion potion = Potion.fromItemStack(itemStack);
            // Counts the potion's non-null effects the player lacks, meaning getLevel returns 0;
            // for a potion with two effects where the player already has one, the count is 1 and
            // the potion is drunk.
            final long notEffectedCount = potion.getEffects().stream().filter(e -> e != null && fakePlayer.getLevel(e.getPotionID()) == 0).count();
            if (notEffectedCount <= 0) return false;
            return true;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            return !fakePlayer.isUsingItem();
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            fakePlayer.consume();
        }
    },
    ARMOR
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            // A stack matches if its type id is in any of the four armor lists.
            return currentItem != null && (Equipment.HELMET.contains(currentItem.getTypeId()) || Equipment.CHESTPLATE.contains(currentItem.getTypeId()) || Equipment.LEGGINGS.contains(currentItem.getTypeId())
                    || Equipment.BOOTS.contains(currentItem.getTypeId()));
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            if (!this.isItemStack(itemStack)) return false;

            final ItemStack helmet = fakePlayer.getInventory().getHelmet();
            final ItemStack chestplate = fakePlayer.getInventory().getChestplate();
            final ItemStack leggings = fakePlayer.getInventory().getLeggings();
            final ItemStack boots = fakePlayer.getInventory().getBoots();
            // the armor slot this piece goes into
            final @Nullable ItemStack worn = Equipment.HELMET.contains(itemStack.getTypeId()) ? helmet
                    : Equipment.CHESTPLATE.contains(itemStack.getTypeId()) ? chestplate
                    : Equipment.LEGGINGS.contains(itemStack.getTypeId()) ? leggings
                            : boots;
            // Equips only into an empty slot, where null or type id 0 counts as empty. Because
            // isItemStack already passed, an id missing from the helmet, chestplate and leggings
            // lists must be boots, so the final branch of the ternary is correct.
            return worn == null || worn.getTypeId() == 0;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            // Armor waits until no item is in use and no heal potion is being thrown.
            return !fakePlayer.isUsingItem() && !fakePlayer.isHealthThrowing();
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            fakePlayer.use();
        }
    },
    FOOD
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && Equipment.FOOD.contains(currentItem.getTypeId());
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            // Eats only while food is below 16; at 16 or more it waits.
            return !fakePlayer.isUsingItem() && fakePlayer.getFood() < 16;
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            fakePlayer.consume();
        }
    },
    SPLASH_DEBUFF_POTION
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            final Potion potion = currentItem == null || currentItem.getTypeId() != 373 ? null : Potion.fromItemStack(currentItem);
            // Type is null when no potion was read, so DEBUFF.contains is then called with null.
            final PotionEffectType type = potion == null ? null : potion.getEffectType();
            return potion != null && potion.isSplash() && Potions.DEBUFF.contains(type);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            if (!this.isItemStack(itemStack)) return false;
            final ClientEntityLiving target = fakePlayer.getTarget();
            if (target == null) return false;
            // Collects the debuff effect ids the target does not have yet, so a potion whose
            // effect the target already carries is not thrown; with no target the answer is false.
            final IntArrayList search = new IntArrayList();
            for (int effectType : Potions.DEBUFF.getTypeIds())
                if (!target.getEffects().containsKey(effectType)) search.add(effectType);
            final Potion potion = Potion.fromItemStack(itemStack);
            return search.contains(potion.getEffectId());
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            // Enforces a 10-second cooldown measured from getLastDebuffThrow, before any distance
            // work.
            if (target == null || System.currentTimeMillis() - fakePlayer.getLastDebuffThrow() < 10_000) return false;
            final double distanceSq = fakePlayer.distance3DToSq(target);
            // Requires being hit within the last second and the target between 5 and 8 blocks
            // away, compared squared as 25 to 64; a target at 6 blocks (36) qualifies, one at 9
            // (81) does not.
            return fakePlayer.timeSinceLastHit() < 1_000 && !fakePlayer.isUsingItem() && !fakePlayer.isHealthThrowing() && !fakePlayer.isDebuffThrowing() && distanceSq >= 5 * 5 && distanceSq <= 8 * 8;
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            final ClientEntityLiving target = fakePlayer.getTarget();
            // The timestamp is set before the null check and the simulation, so an attempt that
            // finds no target or a missed simulation still starts the 10-second cooldown.
            fakePlayer.setLastDebuffThrow(System.currentTimeMillis());
            if (target == null) return;
            final EntityDebuffPotionSimulator simulator = EntityDebuffPotionSimulator.start(fakePlayer, target, fakePlayer.getLastReportedYaw(), fakePlayer.getLastReportedPitch());
            // Throws only on a simulated HIT and records the simulated flight time in ticks
            // through setDebuffThrowingTicks before calling use().
            if (simulator.getResult() != null && simulator.getResult() == Result.HIT)
            {
                fakePlayer.setDebuffThrowingTicks(simulator.getTicksToLand());
                fakePlayer.use();
            }
        }
    },
    ENDER_PEARL
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && currentItem.getTypeId() == 368;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            if (target == null) return false;
            // A pearl also needs the aim test shared with the bow and rod, besides shouldPearl
            // agreeing on this target.
            return !fakePlayer.isUsingItem() && fakePlayer.shouldPearl(target) && ProjectileHelper.bowAndRodAimedOnTarget(fakePlayer);
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            // Records the throw time before the throw itself.
            fakePlayer.setLastPearled(System.currentTimeMillis());
            fakePlayer.use();
        }
    },
    ROD
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && currentItem.getTypeId() == 346;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            if (target == null) return false;
            // Rodding is allowed only with the DIRECT pathfinder and while no earlier rod cast is
            // active.
            return !fakePlayer.isUsingItem() && !fakePlayer.isUsingRod() && fakePlayer.getPathfinderType() == PathfinderType.DIRECT && fakePlayer.shouldRod(target);
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            if (target == null) return;
            // Simulates the hook against the target from the last reported yaw and pitch; on a
            // miss nothing is cast and rod ticks stay unchanged.
            final EntityFishingHookSimulator simulator = EntityFishingHookSimulator.start(fakePlayer, target, fakePlayer.getLastReportedYaw(), fakePlayer.getLastReportedPitch());
            if (simulator.getResult() != null && simulator.getResult() == Result.HIT)
            {
                // Stores the simulated flight time through setRodTicks before casting.
                fakePlayer.setRodTicks(simulator.getTicksToLand());
                fakePlayer.use();
            }
        }
    },
    BOWL
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && currentItem.getTypeId() == 281;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            return !fakePlayer.isUsingItem();
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            // Empty bowls are dropped rather than used.
            fakePlayer.drop();
        }
    },
    SWORD
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && Equipment.SWORD.contains(currentItem.getTypeId());
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            if (target == null) return false;
            // Selected only while no item is in use, no heal is in flight, and a target is closer
            // than 15 blocks.
            return !fakePlayer.isUsingItem() && !fakePlayer.isHealthThrowing() && fakePlayer.distance3DTo(target) < 15;
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {

        }
    },
    AXE
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && Equipment.AXE.contains(currentItem.getTypeId());
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            if (target == null) return false;
            // Same state rule as SWORD: nothing in use, no heal throw, target within 15 blocks.
            return !fakePlayer.isUsingItem() && !fakePlayer.isHealthThrowing() && fakePlayer.distance3DTo(target) < 15;
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {

        }
    },
    BOW
    {
        @Override
        public boolean isItemStack(final @Nullable ItemStack currentItem)
        {
            return currentItem != null && currentItem.getTypeId() == 261;
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack)
        {
            return this.isItemStack(itemStack);
        }

        @Override
        public boolean shouldUse(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            // An active draw always continues. A new draw also needs: not consuming or blocking,
            // no heal throw, the DIRECT pathfinder, item 262 in the inventory, more than 250 ms
            // since the last release, and a target within 10 blocks (squared, 100).
            return fakePlayer.isItemUsage(ItemUsage.PULLING_BACK_BOW) || (!fakePlayer.isItemUsage(ItemUsage.CONSUMING, ItemUsage.BLOCKING) && !fakePlayer.isHealthThrowing() && fakePlayer.getPathfinderType() == PathfinderType.DIRECT
                    && fakePlayer.getInventory().contains((short) 262) && System.currentTimeMillis() - fakePlayer.getLastReleasedBow() > 250 && target != null && fakePlayer.distance3DToSq(target) <= 10 * 10);
        }

        @Override
        public void use(final @NonNull FakePlayer fakePlayer)
        {
            final @Nullable ClientEntityLiving target = fakePlayer.getTarget();
            if (target == null) return;
            // Drawing spans several calls: the first starts pulling back, later calls wait for
            // full charge, then the shot is simulated. stopUsingItem releases only on a simulated
            // HIT, otherwise the bow stays drawn for the next call.
            if (!fakePlayer.isItemUsage(ItemUsage.PULLING_BACK_BOW))
                fakePlayer.startPullingBackBow();
            else if (fakePlayer.isBowFullyCharged())
            {
                final EntityArrowSimulator simulator = EntityArrowSimulator.start(fakePlayer, target, fakePlayer.getLastReportedYaw(), fakePlayer.getLastReportedPitch(), 1.0f);
                if (simulator.getResult() != Result.HIT) return;
                fakePlayer.stopUsingItem();
            }
        }
    };

    /**
     * Must return false for null, because isHolding and fromItemStack pass stacks straight
     * through.
     */
    public abstract boolean isItemStack(final @Nullable ItemStack currentItem);

    /**
     * Checks the stack currently in hand; an empty hand is handled by each constant's null check.
     */
    public boolean isHolding(final @NonNull FakePlayer fakePlayer)
    {
        final ItemStack heldItem = fakePlayer.getInventory().getItemInHand();
        return this.isItemStack(heldItem);
    }

    /**
     * State gate that ignores which stack is meant; callers pair it with the two-argument form.
     */
    public abstract boolean shouldUse(final @NonNull FakePlayer fakePlayer);

    /**
     * Stack gate; every constant first re-runs isItemStack, so passing a stack of another kind
     * yields false.
     */
    public abstract boolean shouldUse(final @NonNull FakePlayer fakePlayer, final @NonNull ItemStack itemStack);

    public abstract void use(final @NonNull FakePlayer fakePlayer);

    /**
     * Returns the first constant in declaration order whose isItemStack matches, or null when none
     * does; reordering the constants changes the result for any stack that matches more than one.
     */
    public static @Nullable UsableItem fromItemStack(final @NonNull ItemStack itemStack)
    {
        for (UsableItem usableItem : values())
            if (usableItem.isItemStack(itemStack)) return usableItem;
        return null;
    }
}
