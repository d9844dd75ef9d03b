/*
 * Advances the bot's own movement by one tick: reads queued direction inputs, turns them into
 * forward and strafe values, decides sprinting, then applies acceleration, drag and gravity and
 * moves the bot. tick runs these steps in a fixed order and ends in moveEntityWithHeading, which
 * picks water, lava or land rules and uses updateMotionXZ to add input along the bot's yaw. State
 * carried between ticks is the jump cooldown, the sprint double-tap window, last tick's forward
 * input and the air movement factor, which tick sets at its end for the next tick.
 */
package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.effect.PotionEffectType;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.inventory.item.enchant.Enchantment;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.task.Essential;
import gg.norralix.botapi.task.Simulatable;
import gg.norralix.botapi.task.Task;

import java.util.Iterator;
import java.util.Map;

public class MovementUpdateTask implements Task, Simulatable, Essential {

    final FakePlayer fakePlayer;

    /**
     * Counts down the window in which a second fresh forward press starts sprinting.
     */
    int sprintToggleTimer;

    float moveStrafing = 0.0F;
    /**
     * Kept after the tick; the next tick compares it with the threshold to spot a fresh forward
     * press.
     */
    float moveForward = 0.0F;

    float speedInAir = 0.02F;
    /**
     * Horizontal acceleration used airborne and in lava; reset at the end of each tick from
     * speedInAir, with 30% added when sprinting.
     */
    float airMovementFactor = 0.02F;

    /**
     * Jump cooldown in ticks; it only matters while jump stays held, since releasing jump zeroes
     * it.
     */
    long jumpTicks = 0;

    @Override
    public void frame() {

    }

    @Override
    public void tick() {
        // The whole tick, counters included, is skipped until the bot has a bounding box.
        if (fakePlayer.getBoundingBox() == null)
            return;

        if (jumpTicks > 0L) {
            jumpTicks--;
        }

        if (fakePlayer.isJumping()) {
            if (!fakePlayer.isInWater() && !fakePlayer.isInLava()) {
                jump();
            } else {
                // Holding jump in water or lava swims up by 0.04 per tick instead of jumping.
                fakePlayer.addMotY(0.04D);
            }
        } else {
            jumpTicks = 0L;
        }

        if (sprintToggleTimer > 0) {
            --sprintToggleTimer;
        }

        float sprintThreshold = 0.8F;

        // Read before the inputs are reset, so it reflects last tick's forward input.
        boolean previouslyAbleToSprint = moveForward >= sprintThreshold;

        moveStrafing = 0.0F;
        moveForward = 0.0F;


        // Each entry maps a direction to the ticks it stays pressed; every tick uses it once and
        // lowers it by one, and it is removed once it reaches 0. Opposite directions cancel, so
        // forwards plus backwards gives 0.
        Iterator<Map.Entry<FakePlayer.Direction, Integer>> iterator = fakePlayer.getMovementTasks().entrySet().iterator();

        // While the inventory is open no input is read and no count is used up, so queued moves
        // resume after it closes.
        while (iterator.hasNext() && !fakePlayer.isInventoryOpen()) {
            Map.Entry<FakePlayer.Direction, Integer> entry = iterator.next();

            FakePlayer.Direction direction = entry.getKey();
            int value = entry.getValue();

            if (value == 0) {
                iterator.remove();
                continue;
            }

            switch (direction) {
                case BACKWARDS -> {
                    moveForward = Math.max(-1.0F, moveForward - 1.0F);
                }
                case FORWARDS -> {
                    moveForward = Math.min(1.0F, moveForward + 1.0F);
                }
                case LEFT -> {
                    moveStrafing = Math.min(1.0F, moveStrafing + 1.0F);
                }
                case RIGHT -> {
                    moveStrafing = Math.max(-1.0F, moveStrafing - 1.0F);
                }
            }

            fakePlayer.getMovementTasks().put(direction, value - 1);
        }

        // Sneaking and using an item shrink input to 0.3 and 0.2, below the 0.8 threshold, so both
        // also end sprinting further down.
        if (fakePlayer.isSneaking()) {
            moveStrafing *= 0.3F;
            moveForward *= 0.3F;
        }

        if (fakePlayer.isUsingItem()) {
            moveStrafing *= 0.2F;
            moveForward *= 0.2F;
            sprintToggleTimer = 0;
        }

        boolean hasHungerToSprint = fakePlayer.getFood() > 6.0F;

        // Emulates double-tapping forward: a fresh press on the ground opens a 7-tick window, and
        // another fresh press within it starts sprinting; holding sprint skips the window.
        if (fakePlayer.isOnGround() && !fakePlayer.isSneaking() && !previouslyAbleToSprint && moveForward >= sprintThreshold && !fakePlayer.isSprinting() && hasHungerToSprint && !fakePlayer.isUsingItem() && fakePlayer.getLevel(PotionEffectType.BLINDNESS.getId()) == 0) {
            if (sprintToggleTimer <= 0 && !fakePlayer.isSprintingHeld()) {
                sprintToggleTimer = 7;
            } else {
                fakePlayer.setSprinting(true);
            }
        }

        // Holding sprint starts sprinting whenever forward input and food allow, even in the air.
        if (!fakePlayer.isSprinting() && moveForward >= sprintThreshold && hasHungerToSprint && !fakePlayer.isUsingItem() && fakePlayer.isSprintingHeld()) {
            fakePlayer.setSprinting(true);
        }

        // Weak forward input, a wall, or food of 6 or less ends sprinting.
        if (fakePlayer.isSprinting() && (moveForward < sprintThreshold || fakePlayer.isCollidedHorizontally() || !hasHungerToSprint)) {
            fakePlayer.setSprinting(false);
        }

        // Motion under 0.005 on an axis is snapped to zero so drag can't leave endless tiny drift.
        if (Math.abs(fakePlayer.getMotionX()) < 0.005D) {
            fakePlayer.setMotionX(0.0D);
        }

        if (Math.abs(fakePlayer.getMotionY()) < 0.005D) {
            fakePlayer.setMotionY(0.0D);
        }

        if (Math.abs(fakePlayer.getMotionZ()) < 0.005D) {
            fakePlayer.setMotionZ(0.0D);
        }

        moveStrafing *= 0.98F;
        moveForward *= 0.98F;

        moveEntityWithHeading(moveStrafing, moveForward);

        // Set after moving, so it affects the next tick: 0.02, or 0.026 when sprinting.
        airMovementFactor = speedInAir;

        if (fakePlayer.isSprinting()) {
            airMovementFactor += speedInAir * 0.3F;
        }
    }

    public void moveEntityWithHeading(float strafe, float forward) {
        float landMovementFactor = 0.1F;

        if (fakePlayer.isInWater()) {
            double startY = fakePlayer.getPosY();
            float mult = 0.8F;
            float movementFactor = 0.02f;
            ItemStack boots = fakePlayer.getInventory().getBoots();
            float depthStriderLevel = boots == null ? 0.0f : boots.getEnchantmentLevel(Enchantment.DEPTH_STRIDER);

            // Depth Strider counts up to level 3, halved off the ground; each level shifts drag
            // from 0.8 toward 0.546 and acceleration from 0.02 toward 0.1 by a third, so level 3
            // on the ground gives 0.546 and 0.1.
            if (depthStriderLevel > 3.0f) {
                depthStriderLevel = 3.0f;
            }

            if (!fakePlayer.isOnGround()) {
                depthStriderLevel *= 0.5f;
            }

            if (depthStriderLevel > 0.0f) {
                mult += (0.54600006f - mult) * depthStriderLevel / 3.0f;
                movementFactor += (landMovementFactor * 1.0f - movementFactor) * depthStriderLevel / 3.0f;
            }

            updateMotionXZ(strafe, forward, movementFactor);
            fakePlayer.moveEntity(fakePlayer.getMotionX(), fakePlayer.getMotionY(), fakePlayer.getMotionZ());
            fakePlayer.multiplyMotX(mult);
            fakePlayer.multiplyMotY(0.800000011920929D);
            fakePlayer.multiplyMotZ(mult);
            fakePlayer.addMotY(-0.02D);

            // After hitting a wall, if the box shifted by the motion and raised 0.6, minus what
            // the bot already rose, has no blocks and no liquid, the bot gets 0.3 upward motion to
            // climb out.
            if (fakePlayer.isCollidedHorizontally() && isOffsetPositionInLiquid(fakePlayer.getMotionX(), fakePlayer.getMotionY() + 0.6F - fakePlayer.getPosY() + startY, fakePlayer.getMotionZ())) {
                fakePlayer.setMotionY(0.30000001192092896D);
            }
        } else if (fakePlayer.isInLava()) {
            double startY = fakePlayer.getPosY();
            // Lava uses the air acceleration and halves motion on every axis each tick.
            updateMotionXZ(strafe, forward, airMovementFactor);
            fakePlayer.moveEntity(fakePlayer.getMotionX(), fakePlayer.getMotionY(), fakePlayer.getMotionZ());
            fakePlayer.multiplyMotX(0.5D);
            fakePlayer.multiplyMotY(0.5D);
            fakePlayer.multiplyMotZ(0.5D);
            fakePlayer.addMotY(-0.02D);

            if (fakePlayer.isCollidedHorizontally() && isOffsetPositionInLiquid(fakePlayer.getMotionX(), fakePlayer.getMotionY() + 0.6F - fakePlayer.getPosY() + startY, fakePlayer.getMotionZ())) {
                fakePlayer.setMotionY(0.30000001192092896D);
            }
        } else {
            float mult = 0.91F;

            if (fakePlayer.isOnGround()) {
                // Ground drag is 0.91 × 0.6 = 0.546 per tick.
                mult = (float) (mult * 0.6);
            }

            // 0.16277136 is about 0.546³, so on the ground acceleration is about 1 and the
            // movement factor about 0.1.
            float acceleration = 0.16277136F / (mult * mult * mult);
            float movementFactor;

            if (fakePlayer.isOnGround()) {
                movementFactor = landMovementFactor * acceleration;

                // Each SPEED level adds 20% and each SLOW level removes 15%; SPEED level 2 alone
                // gives 1.4.
                float speedModifier = 1.0F + 0.2F * fakePlayer.getLevel(PotionEffectType.SPEED.getId());
                float slowModifier = 1.0F - 0.15F * fakePlayer.getLevel(PotionEffectType.SLOW.getId());
                movementFactor *= speedModifier * slowModifier;
            } else {
                movementFactor = airMovementFactor;
            }

            if (fakePlayer.isSprinting() && forward > 0.0F) {
                // Airborne sprinting also passes here, so 0.026 becomes about 0.034.
                movementFactor *= 1.3F;
            }

            updateMotionXZ(strafe, forward, movementFactor);
            fakePlayer.moveEntity(fakePlayer.getMotionX(), fakePlayer.getMotionY(), fakePlayer.getMotionZ());
            // Gravity of 0.08 is subtracted before the 0.98 vertical drag; horizontal drag uses
            // mult.
            fakePlayer.addMotY(-0.08D);
            fakePlayer.multiplyMotY(0.9800000190734863D);
            fakePlayer.multiplyMotX(mult);
            fakePlayer.multiplyMotZ(mult);
        }
    }

    /**
     * True when the box shifted by the offset collides with nothing and holds no liquid.
     */
    public boolean isOffsetPositionInLiquid(double x, double y, double z) {
        BoundingBox offsetBox = fakePlayer.getBoundingBox().offset(x, y, z);

        return isLiquidPresentInAABB(offsetBox);
    }

    private boolean isLiquidPresentInAABB(BoundingBox bb) {
        return fakePlayer.getWorldObj().getCollidingBoundingBoxes(fakePlayer.getEntityId(), bb).isEmpty() && !fakePlayer.getWorldObj().isAnyLiquid(bb);
    }

    public void updateMotionXZ(float strafe, float forward, float movementFactor) {
        float distance = strafe * strafe + forward * forward;

        // Input shorter than 0.01 adds nothing, which also avoids dividing by a near-zero length.
        if (distance < 0.0001F) {
            return;
        }

        distance = MathHelper.sqrt_float(distance);

        // Only lengths above 1 are normalized: 0.98 forward plus 0.98 strafe has length about
        // 1.386, so with factor 0.1 each gets about 0.0707 and diagonals are no faster; smaller
        // input such as sneaking keeps its reduced size.
        if (distance < 1.0F) {
            distance = 1.0F;
        }

        distance = movementFactor / distance;
        strafe *= distance;
        forward *= distance;

        float yawToRadians = (float) Math.toRadians(fakePlayer.getRotationYaw());
        float sinYaw = MathHelper.sin(yawToRadians);
        float cosYaw = MathHelper.cos(yawToRadians);

        // Rotates input by yaw; at yaw 0 forward adds to +Z and positive strafe to +X.
        fakePlayer.addMotX(strafe * cosYaw - forward * sinYaw);
        fakePlayer.addMotZ(forward * cosYaw + strafe * sinYaw);
    }

    private void jump() {
        // Jumps only from the ground and only once the 10-tick cooldown has run out.
        if (!fakePlayer.isOnGround() || jumpTicks > 0) {
            return;
        }

        jumpTicks = 10L;
        fakePlayer.setMotionY(0.42D);
        // Base 0.42 plus 0.1 per JUMP level.
        fakePlayer.addMotY(fakePlayer.getLevel(PotionEffectType.JUMP.getId()) * 0.1F);

        if (fakePlayer.isSprinting()) {
            float yawRadians = MathHelper.toRadians(fakePlayer.getRotationYaw());
            // A sprint jump adds a 0.2 horizontal push along the facing direction.
            fakePlayer.addMotX(-MathHelper.sin(yawRadians) * 0.2F);
            fakePlayer.addMotZ(MathHelper.cos(yawRadians) * 0.2F);
        }
    }

    @Override
    public boolean onEvent(InternalFakePlayerEvent event) {
        // Reacts to no event and returns false for every one.
        return false;
    }

    public MovementUpdateTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }
}
