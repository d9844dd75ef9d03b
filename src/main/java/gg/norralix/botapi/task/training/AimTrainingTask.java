package gg.norralix.botapi.task.training;

import gg.norralix.botapi.ai.training.Datasets;
import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.event.FakePlayerEvent;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.task.Task;

/**
 * Records how the target aims at the fake player, appending a row to the aim dataset on each tick
 * while they are less than 6 apart. Each row holds the distances on each axis and the target's yaw
 * and pitch error toward the bot on the previous tick, in the column order PredictiveAimTask uses
 * for its model inputs. These are followed by how much each error changed since then. The first
 * tick with a target only sets started, so recording begins on the next tick.
 */
public class AimTrainingTask implements Task {

    final FakePlayer fakePlayer;
    float lastYawDiff = 0.0F;
    float lastPitchDiff = 0.0F;
    boolean started = false;

    @Override
    public boolean onEvent(final FakePlayerEvent event) {
        return false;
    }

    @Override
    public void frame() {
    }

    @Override
    public void tick() {

        if (!this.fakePlayer.hasTarget()) {
            return;
        }

        if (this.started) {
            // Angles are measured from the target toward the bot, and the error is taken against
            // the target's own rotation.
            final float[] optimalAngles = this.fakePlayer.getTarget().getAngles(this.fakePlayer);
            final float yawDiff = Math.abs(MathHelper.calculateAngleDifference(this.fakePlayer.getTarget().rotationYaw, optimalAngles[1]));
            final float pitchDiff = Math.abs(MathHelper.calculateAngleDifference(this.fakePlayer.getTarget().rotationPitch, optimalAngles[0]));
            if (this.fakePlayer.distanceToTarget() < 6) {
                // Speed is the change in error between consecutive ticks, wrapped through the
                // angle difference helper.
                final float newYawSpeed = Math.abs(MathHelper.calculateAngleDifference(yawDiff, this.lastYawDiff));
                final float newPitchSpeed = Math.abs(MathHelper.calculateAngleDifference(pitchDiff, this.lastPitchDiff));
                final double distX = Math.abs(this.fakePlayer.posX - this.fakePlayer.getTarget().posX);
                final double distY = Math.abs(this.fakePlayer.posY - this.fakePlayer.getTarget().posY);
                final double distZ = Math.abs(this.fakePlayer.posZ - this.fakePlayer.getTarget().posZ);
                Datasets.AIM.addRow(Double.toString(distX), Double.toString(distY), Double.toString(distZ),
                        Float.toString(this.lastYawDiff), Float.toString(this.lastPitchDiff), Float.toString(newYawSpeed), Float.toString(newPitchSpeed));
            }
            // The errors are stored even when out of range, so the next row's speed always covers
            // one tick.
            this.lastYawDiff = yawDiff;
            this.lastPitchDiff = pitchDiff;

        }

        this.started = true;
    }

    public AimTrainingTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }
}
