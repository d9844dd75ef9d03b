/*
 * Performs sprint resets after the bot lands hits. onEvent marks a reset as needed when an
 * InitPlayerHitTargetEvent arrives, subject to the configured accuracy. tick consumes that flag,
 * chooses a ResetType by comparing the predicted knockback of both players, and stops forward
 * movement to start the reset. It ends the reset after the type's maximum duration or once the
 * target moves beyond mid range, then restores forward movement. Throwing or holding a health
 * potion cancels any active reset.
 */
package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.InitPlayerHitTargetEvent;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.task.Simulatable;
import gg.norralix.botapi.task.Task;

public class SprintResetTask implements Task, Simulatable {

    final FakePlayer fakePlayer;

    /**
     * resetting is true between the start and the end of a reset, and resetNeeded holds a pending
     * hit until tick acts on it.
     */
    boolean resetting = false, resetNeeded = false;
    int sprintResetCounter = 0, noDamageTicks = 10;

    // In ticks
    long resetStart = 0, resetNeedStart = 0;

    ResetType resetType = ResetType.OFFENSIVE, lastResetType = ResetType.OFFENSIVE;

    /**
     * This is called every tick, so lastResetType holds the type chosen two calls back. In the
     * non-offensive branch this produces the pairs DEFENSIVE, DEFENSIVE, EXTRA_DEFENSIVE,
     * EXTRA_DEFENSIVE, and so on.
     */
    public void setResetType(final ResetType resetType) {
        this.lastResetType = this.resetType;
        this.resetType = resetType;
    }

    @Override
    public void tick() {

        final ClientEntityLiving target = fakePlayer.getTarget();

        if (target == null) {
            return;
        }

        if (fakePlayer.isHealthThrowing() || fakePlayer.hasHealthPot()) {
            if (resetting) {
                resetting = false;
                fakePlayer.stopUsingItem();
                fakePlayer.stopMoving(FakePlayer.Direction.BACKWARDS);
                fakePlayer.startMoving(FakePlayer.Direction.FORWARDS);
            }
            return;
        }

        // The midpoint between the two players is the reference point for both knockback
        // estimates.
        final double meanX = (fakePlayer.getPosX() + target.getPosX()) / 2;
        final double meanY = (fakePlayer.getPosY() + target.getPosY()) / 2;
        final double meanZ = (fakePlayer.getPosZ() + target.getPosZ()) / 2;

        // Check if they have knockback and we don't

        final double kb = getKB(fakePlayer, meanX, meanY, meanZ);
        final double targetKB = getKB(target, meanX, meanY, meanZ);

        // A grounded entity scores 0. Otherwise the score is the squared distance from its
        // position predicted one tick ahead to the midpoint. A lower score for the bot means the
        // target is predicted to be knocked further away.
        if (kb < targetKB) {
            // For example, with a minimum range of 3, the bot goes EXTRA_OFFENSIVE only when it is
            // closer than 1.5 and on the ground.
            setResetType((fakePlayer.getRange().getMin() / 2) > fakePlayer.distance3DTo(target) && fakePlayer.isOnGround() ? ResetType.EXTRA_OFFENSIVE : ResetType.OFFENSIVE);
        } else if (lastResetType == ResetType.DEFENSIVE) {
            setResetType(ResetType.EXTRA_DEFENSIVE);
        } else {
            setResetType(ResetType.DEFENSIVE);
        }

        // A hit on the target (see onEvent) sets resetNeeded to true to trigger the
        // following if statement

        if (!resetting && resetNeeded && (resetType == ResetType.OFFENSIVE
                || resetType == ResetType.EXTRA_OFFENSIVE
                || (fakePlayer.getCurrentTick() - resetNeedStart >= noDamageTicks - 3))) {
            // If we are resetting then don't init a new reset

            // If the reset was needed and we need to be on the offensive, then don't
            // bother trying to predict when they are going to hurt us

            resetting = true;
            // Offensive types start on the first tick after the hit. Defensive types wait until at
            // least seven ticks (noDamageTicks minus 3) have passed since resetNeedStart.
            resetNeeded = false;
            resetStart = fakePlayer.getCurrentTick();

            switch (resetType) {
                // Falls through on purpose: EXTRA_OFFENSIVE also walks backwards and then stops
                // moving forward like the other types.
                case EXTRA_OFFENSIVE:
                    fakePlayer.startMoving(FakePlayer.Direction.BACKWARDS);
                case OFFENSIVE:
                case EXTRA_DEFENSIVE:
                case DEFENSIVE:
                    fakePlayer.stopMoving(FakePlayer.Direction.FORWARDS);
                    break;
                default:
                    break;
            }

            return;
        }

        final long resettingTime = fakePlayer.getCurrentTick() - resetStart;

        // A reset always lasts at least two ticks. Defensive types (maximum 2) therefore end
        // exactly then, while offensive types can run up to 8 ticks unless the target leaves mid
        // range first.
        if (resetting && resettingTime >= 2) {
            if ((resettingTime >= resetType.getMaxResetTime())
                    || fakePlayer.getRange().getMidRange() < fakePlayer.distance3DTo(target)) {

                resetting = false;

                fakePlayer.stopUsingItem();
                fakePlayer.stopMoving(FakePlayer.Direction.BACKWARDS);
                fakePlayer.startMoving(FakePlayer.Direction.FORWARDS);
            }
        }
    }

    @Override
    public boolean onEvent(final InternalFakePlayerEvent event) {

        if (event instanceof InitPlayerHitTargetEvent) {
            if (fakePlayer.getConfiguration().getSprintResetAccuracy() >= 1.0F) {
                resetNeeded = true;
                resetNeedStart = fakePlayer.getCurrentTick();
            } else {
                sprintResetCounter++;

                // Below full accuracy, only every threshold-th hit triggers a reset. For example,
                // 0.3 gives 1/0.3 = 3.33, truncated to 3, so every third hit triggers one, while
                // 0.6 gives 1 and triggers on every hit.
                final int threshold = (int) (1.0D / fakePlayer.getConfiguration().getSprintResetAccuracy());
                if (sprintResetCounter >= threshold) {
                    resetNeeded = true;
                    resetNeedStart = fakePlayer.getCurrentTick();
                    sprintResetCounter = 0;
                }
            }
        }
        return false;
    }

    /**
     * The knockback score used by tick: 0 on the ground, otherwise the squared distance from the
     * predicted next-tick position to the given point.
     */
    private double getKB(final ClientEntityLiving entity, final double meanX, final double meanY, final double meanZ) {
        if (entity.isOnGround()) {
            return 0;
        }

        final double predictedX = entity.predictedX(1);
        final double predictedY = entity.predictedY(1);
        final double predictedZ = entity.predictedZ(1);

        return distanceSq(predictedX, predictedY, predictedZ, meanX, meanY, meanZ);
    }

    public double distanceSq(final double x1, final double y1, final double z1, final double x2, final double y2,
                             final double z2) {
        final double dX = x1 - x2;
        final double dY = y1 - y2;
        final double dZ = z1 - z2;

        return (dX * dX + dY * dY + dZ * dZ);
    }

    @Override
    public void frame() {

    }

    public SprintResetTask(final FakePlayer fakePlayer) {

        this.fakePlayer = fakePlayer;
    }

    enum ResetType {
        EXTRA_OFFENSIVE(8),
        OFFENSIVE(8),
        DEFENSIVE(2),
        EXTRA_DEFENSIVE(2);

        final int maxResetTime;

        /**
         * @return the maxResetTime
         */
        public int getMaxResetTime() {
            return maxResetTime;
        }

        ResetType(final int maxResetTime) {

            this.maxResetTime = maxResetTime;
        }
    }

}
