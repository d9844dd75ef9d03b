/*
 * Runs sprint resets for a fake player. A hit on its target, seen as an entity status packet,
 * marks a reset as needed. The next tick stops forward movement until the target drifts out of
 * range, a few ticks pass, or the bot starts blocking. While potting, it instead walks forward or
 * backward depending on whether it faces the target.
 */
package gg.norralix.botapi.task;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.event.ClientboundPacketTransitEvent;
import gg.norralix.botapi.event.FakePlayerEvent;
import gg.norralix.botapi.inventory.action.ItemUsage;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;

public class SprintResetTask implements Task {

    FakePlayer fakePlayer;

    boolean resetting = false;
    /**
     * This starts true, so the first tick with a target performs a reset before any hit is seen.
     */
    boolean resetNeeded = true;

    int sprintResetCounter = 0; // Counter to track hits for sprint reset

    int resettingTime = 0;

    public SprintResetTask(FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }

    @Override
    public void tick() {
        if (!fakePlayer.hasTarget() || fakePlayer.isThrowing()) {
            return;
        }

        if (fakePlayer.isPotting()) {
            if (fakePlayer.isLookingTowards(fakePlayer.getTarget())) {
                fakePlayer.stopMoving(FakePlayer.Direction.FORWARDS);
                fakePlayer.startMoving(FakePlayer.Direction.BACKWARDS);
            } else {
                fakePlayer.startMoving(FakePlayer.Direction.FORWARDS);
                fakePlayer.stopMoving(FakePlayer.Direction.BACKWARDS);
            }
            return;
        }

        if (fakePlayer.isMovingEither(FakePlayer.Direction.BACKWARDS)) {
            fakePlayer.startMoving(FakePlayer.Direction.FORWARDS);
            fakePlayer.stopMoving(FakePlayer.Direction.BACKWARDS);
        }

        // Releasing forward for this one tick is the reset itself, and the end check waits until
        // the next tick.
        if (!resetting && resetNeeded) {
            resetting = true;
            resetNeeded = false;
            resettingTime = 0;
            fakePlayer.stopMoving(FakePlayer.Direction.FORWARDS);
            return;
        }

        // resettingTime is post-incremented and only evaluated when the range check fails. So with
        // the target in range, the reset ends on the fourth tick after it began, when the counter
        // reads 3.
        if (resetting && (fakePlayer.getInterquartileRange().getMidRange() < fakePlayer.distanceToTarget() || resettingTime++ >= 3 || fakePlayer.isItemUsage(ItemUsage.BLOCKING))) {
            resetting = false;
            fakePlayer.stopUsingItem();
            fakePlayer.startMoving(FakePlayer.Direction.FORWARDS);
        }
    }

    @Override
    public boolean onEvent(FakePlayerEvent event) {
        if (event instanceof ClientboundPacketTransitEvent) {
            if (!fakePlayer.hasTarget()) {
                return false;
            }

            ClientboundPacketTransitEvent e = (ClientboundPacketTransitEvent) event;
            if (e.getPacket() instanceof PacketPlayOutEntityStatus) {
                PacketPlayOutEntityStatus packetIn = (PacketPlayOutEntityStatus) e.getPacket();
                if (packetIn.b == 2 && packetIn.a == fakePlayer.getTarget().getEntityId()) {
                    // Sprint reset accuracy logic
                    if (fakePlayer.getConfiguration().getSprintResetAccuracy() >= 1) {
                        resetNeeded = true;
                    } else {
                        sprintResetCounter++;
                        // Below an accuracy of 1, only every threshold-th hit triggers a reset. An
                        // accuracy of 0.3 gives (int)3.33 = 3, so every third hit, while 0.6 gives
                        // 1, so every hit.
                        int threshold = (int) (1.0 / fakePlayer.getConfiguration().getSprintResetAccuracy());
                        if (sprintResetCounter >= threshold) {
                            resetNeeded = true;
                            sprintResetCounter = 0;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void frame() {
    }

}
