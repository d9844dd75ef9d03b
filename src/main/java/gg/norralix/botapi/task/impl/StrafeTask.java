/*
 * Moves the bot sideways each tick to dodge the target's aim while the two are fighting at close
 * range. Strafing is skipped when the target is beyond mid range, when a health potion is held or
 * being thrown, within a second of the last hit-select, and when neither player has been hit
 * within 700. The side is chosen from the sign of a 2D cross product between the target's
 * predicted aim and the direction from the target to the bot.
 */
package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.task.Simulatable;
import gg.norralix.botapi.task.Task;

public class StrafeTask implements Task, Simulatable {

    final FakePlayer fakePlayer;

    FakePlayer.Direction currentDirection;

    double lastDistance = Double.MAX_VALUE;

    @Override
    public void tick() {
        final ClientEntityLiving target = fakePlayer.getTarget();

        if (target == null) {
            return;
        }

        final double distance = fakePlayer.distance3DTo(target);

        // getLastHitSelected is compared against System.currentTimeMillis, so the pause after a
        // hit-select lasts 1000 milliseconds.
        if (fakePlayer.getRange().getMidRange() < distance || fakePlayer.hasHealthPot() || fakePlayer.isHealthThrowing()
                || System.currentTimeMillis() - fakePlayer.getLastHitSelected() < 1_000) {
            return;
        }

        if (fakePlayer.timeSinceLastHit() > 700 && target.timeSinceLastHit() > 700) {
            return; // Both players don't want to get hit
        }

        currentDirection = strafeDirection(target);

        // The bot strafes when it has not been hit for 700 or more, or when it is within 1.1 times
        // its reach. For example, a reach of 3 allows strafing up to 3.3.
        if (currentDirection != null
                && (fakePlayer.timeSinceLastHit() >= 700 || (fakePlayer.getConfiguration().getReach() * 1.1 >= distance))) {
            fakePlayer.move(1, currentDirection);
        }
    }

    public FakePlayer.Direction strafeDirection(final ClientEntity target) {
        final int predictedTicks = 1;

        final Vector3D toPlayer = new Vector3D(
                fakePlayer.getPosX() - target.predictedX(predictedTicks),
                fakePlayer.getPosY() - target.predictedY(predictedTicks),
                fakePlayer.getPosZ() - target.predictedZ(predictedTicks));

        final Vector3D aimVector = MathHelper.getVectorForRotation(target.predictedPitch(predictedTicks), target.predictedYaw(predictedTicks));

        // Both vectors use the target's position and rotation predicted one tick ahead. A positive
        // result means RIGHT, and zero or a negative result means LEFT, so a direction is always
        // returned.
        final float crossProduct = toPlayer.crossProduct2D(aimVector);

        return crossProduct > 0 ? FakePlayer.Direction.RIGHT : FakePlayer.Direction.LEFT;
    }

    @Override
    public boolean onEvent(final InternalFakePlayerEvent event) {

        return false;
    }

    @Override
    public void frame() {

    }

    public StrafeTask(final FakePlayer fakePlayer) {

        this.fakePlayer = fakePlayer;
    }

}
