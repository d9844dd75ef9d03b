/*
 * Moves the fake player sideways in the direction it picks while the target is no farther than the
 * interquartile range midpoint. It skips while potting, throwing, within 1000 ms of a hit select,
 * or when both players' time since last hit exceeds 700.
 */
package gg.norralix.botapi.task;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.event.FakePlayerEvent;

public class StrafeTask implements Task {

    final FakePlayer fakePlayer;

    FakePlayer.Direction currentDirection;

    public StrafeTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }

    @Override
    public void tick() {
        if (fakePlayer.getInterquartileRange().getMidRange() < fakePlayer.distanceToTarget() ||
                fakePlayer.isPotting() ||
                fakePlayer.isThrowing() ||
                System.currentTimeMillis() - fakePlayer.getLastHitSelected() < 1000) {
            return;
        }

        // Don't flop when both me and target are in hit select
        if ((fakePlayer.timeSinceLastHit() > 700 && fakePlayer.hasTarget() && fakePlayer.getTarget().timeSinceLastHit() > 700)) {
            return;
        }

        currentDirection = fakePlayer.strafeDirection();

        if (currentDirection == null) {
            return;
        }

        // Don't dance when not in reach to the target
        if (fakePlayer.timeSinceLastHit() < 700 && fakePlayer.getConfiguration().getReach() * 1.1 < fakePlayer.distanceToTarget()) {
            return;
        }

        fakePlayer.move(1, currentDirection);
    }

    @Override
    public boolean onEvent(FakePlayerEvent event) {
        return false;
    }

    @Override
    public void frame() {
    }
}
