/*
 * Drives a fake player's melee clicks on its own timed thread and decides on each tick whether to
 * swing now or hold the hit for a better moment. The constructor turns the configured clicks per
 * second into the loop delay and then starts the thread. From then on, tick runs repeatedly and
 * reads the player's state without any locking.
 */
package gg.norralix.botapi.task.async;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;

public class AttackTask extends AsyncTask {

    FakePlayer fakePlayer;
    boolean hitSelecting = false;

    public AttackTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
        // This is integer division: 8 cps gives 125 and 3 gives 333, while 0 cps gives a delay of
        // 0, so the loop ticks without sleeping.
        this.setDelay(fakePlayer.getConfiguration().getCps() == 0 ? 0 : 1000 / fakePlayer.getConfiguration().getCps());
        this.start();
    }

    @Override
    public boolean onEvent(final InternalFakePlayerEvent event) {
        return false;
    }

    @Override
    public void frame() {
    }

    @Override
    public void tick() {
        final boolean wasHitSelecting = this.hitSelecting;
        if (!this.hitSelecting) {
            // Because && binds tighter than ||, being off the ground is enough on its own to start
            // hit selecting, even with no target.
            this.hitSelecting = this.fakePlayer.timeSinceLastHit() > 750 && this.fakePlayer.hasTarget()
                    && this.fakePlayer.getTarget().timeSinceLastHit() > 750 || !this.fakePlayer.onGround;
        }
        if (this.hitSelecting) {
            this.hitSelecting = this.fakePlayer.hasTarget() && this.fakePlayer.getTarget().timeSinceLastHit() > 750;
        }
        // The accuracy roll is drawn again on every tick, so holding can end on any tick.
        this.hitSelecting = this.hitSelecting && this.fakePlayer.isTargetLooking()
                && this.fakePlayer.getConfiguration().getReach() / 2F >= this.fakePlayer.distanceToTarget()
                && this.fakePlayer.getRandom().nextFloat() <= this.fakePlayer.getConfiguration().getHitSelectAccuracy();
        // The time is stamped only on the tick where holding stops, not on every tick spent not
        // holding.
        if (wasHitSelecting && !this.hitSelecting) {
            this.fakePlayer.setLastHitSelected(System.currentTimeMillis());
        }
        if (this.hitSelecting) {
            if ((this.fakePlayer.isKBAtHighestY() || this.fakePlayer.willBeOutOfRange())
                    && Math.abs(this.fakePlayer.motionY) > 0 && !this.fakePlayer.onGround) {
                this.fakePlayer.attack();
            }
        } else {
            this.fakePlayer.attack();
        }
    }
}
