/*
 * Sets the fake player's yaw and pitch once per tick by trying aiming modes in a fixed priority
 * and stopping at the first one that applies. Potting is checked before the target check, so a bot
 * with no target can still aim its potion. Every later mode needs a target, and faceTarget, which
 * comes last, always applies. The projectile and potion modes go straight to their computed
 * angles. faceTarget instead turns at a rate taken from the trained speed models, falling back to
 * the configured aim speeds.
 */
package gg.norralix.botapi.task.prediction;

import gg.norralix.botapi.ai.model.Models;
import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.entity.simulation.EntityPotionSimulator;
import gg.norralix.botapi.event.FakePlayerEvent;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.projectile.ProjectileHelper;
import gg.norralix.botapi.task.Task;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class PredictiveAimTask implements Task {

    final FakePlayer fakePlayer;
    float lastYawDiff = 0.0F;
    float lastPitchDiff = 0.0F;

    @Override
    public boolean onEvent(final FakePlayerEvent event) {
        return false;
    }

    @Override
    public void frame() {
    }

    @Override
    public void tick() {

        // With an inventory open or a throw in progress, the rotation is left unchanged for this
        // tick.
        if (this.fakePlayer.isInventoryOpen() || this.fakePlayer.isThrowing()) {
            return;
        }

        if (this.faceAwayToPot()) {
            return;
        }

        if (!this.fakePlayer.hasTarget()) {
            return;
        }

        if (this.faceDestinationNode()) {
            return;
        }

        if (this.faceTargetWithRod()) {
            return;
        }

        if (this.faceTargetWithBow()) {
            return;
        }

        if (this.faceTargetWithDebuff()) {
            return;
        }

        if (this.faceTargetWithPearl()) {
            return;
        }

        if (this.faceTarget()) {
            return;
        }

    }

    public boolean faceDestinationNode() {
        // Only yaw is set here, so pitch keeps its current value while the path is followed.
        if (this.fakePlayer.isPathfinding() && this.fakePlayer.getDestinationNode() != null) {
            final float yaw = this.fakePlayer.getYawTowardsDestinationNode();
            this.fakePlayer.rotationYaw = yaw;
            return true;
        }
        return false;
    }

    public boolean faceTargetWithRod() {
        if (this.fakePlayer.shouldRod()) {
            // The projectile helpers return yaw at index 0 and pitch at index 1, which is the
            // reverse of the getAngles order used in faceTarget.
            final float[] angles = ProjectileHelper.getBowAndRodAngles(this.fakePlayer);
            this.fakePlayer.rotationYaw = this.getRotation(this.fakePlayer.rotationYaw, angles[0]);
            this.fakePlayer.rotationPitch = this.getRotation(this.fakePlayer.rotationPitch, angles[1]);
            return true;
        }
        return false;
    }

    public boolean faceTargetWithBow() {
        if (this.fakePlayer.getInventory().isHolding(Material.BOW)) {
            final float[] angles = ProjectileHelper.getBowAndRodAngles(this.fakePlayer);
            this.fakePlayer.rotationYaw = this.getRotation(this.fakePlayer.rotationYaw, angles[0]);
            this.fakePlayer.rotationPitch = this.getRotation(this.fakePlayer.rotationPitch, angles[1]);
            return true;
        }
        return false;
    }

    public boolean faceTargetWithDebuff() {
        if (this.fakePlayer.isDebuffing()) {
            final float[] angles = EntityPotionSimulator.getAnglesTarget(this.fakePlayer);
            this.fakePlayer.rotationYaw = this.getRotation(this.fakePlayer.rotationYaw, angles[0]);
            this.fakePlayer.rotationPitch = this.getRotation(this.fakePlayer.rotationPitch, angles[1]);
            return true;
        }
        return false;
    }

    public boolean faceTargetWithPearl() {
        if (this.fakePlayer.shouldPearl()) {
            final float[] angles = ProjectileHelper.getBowAndRodAngles(this.fakePlayer);
            this.fakePlayer.rotationYaw = this.getRotation(this.fakePlayer.rotationYaw, angles[0]);
            this.fakePlayer.rotationPitch = this.getRotation(this.fakePlayer.rotationPitch, angles[1]);
            return true;
        }
        return false;
    }

    public boolean faceAwayToPot() {
        if (this.fakePlayer.isPotting()) {
            // Adding 180 to the yaw toward the target turns the bot's back to it; without a
            // target, the current yaw is kept.
            final float yaw = this.fakePlayer.hasTarget() ? this.fakePlayer.getAngles(this.fakePlayer.getTarget())[1] + 180F
                    : this.fakePlayer.rotationYaw;
            final float pitch = EntityPotionSimulator.getAngles(this.fakePlayer)[1];
            this.fakePlayer.rotationYaw = this.getRotation(this.fakePlayer.rotationYaw, yaw);
            this.fakePlayer.rotationPitch = this.getRotation(this.fakePlayer.rotationPitch, pitch);
            return true;
        }
        return false;
    }

    public boolean faceTarget() {

        final float[] optimalAngles = this.fakePlayer.getAngles(this.fakePlayer.getTarget());
        final double yawDiff = Math.abs(MathHelper.calculateAngleDifference(this.fakePlayer.rotationYaw, optimalAngles[1]));
        final double pitchDiff = Math.abs(MathHelper.calculateAngleDifference(this.fakePlayer.rotationPitch, optimalAngles[0]));
        final double distX = Math.abs(this.fakePlayer.posX - this.fakePlayer.getTarget().posX);
        final double distY = Math.abs(this.fakePlayer.posY - this.fakePlayer.getTarget().posY);
        final double distZ = Math.abs(this.fakePlayer.posZ - this.fakePlayer.getTarget().posZ);

        // Keys x1 to x5 are the model inputs: the absolute distances to the target on each axis,
        // then the absolute yaw and pitch errors. AimTrainingTask writes its rows in this same
        // order.
        final Map<String, Double> arguments = new HashMap<>();
        arguments.put("x1", distX);
        arguments.put("x2", distY);
        arguments.put("x3", distZ);
        arguments.put("x4", yawDiff);
        arguments.put("x5", pitchDiff);

        Double yawSpeed = null;
        Double pitchSpeed = null;
        // A NaN input skips both models, and a model may also return null. In either case, the
        // speed below falls back to five times the configured aim speed.
        if (!this.containsNaN(arguments)) {
            yawSpeed = Models.YAW_SPEED.evaluate(arguments);
            pitchSpeed = Models.PITCH_SPEED.evaluate(arguments);
        }

        if (yawSpeed == null) {
            yawSpeed = this.fakePlayer.getConfiguration().getAimConfiguration().getHorizontalAimSpeed() * 5D;
        }

        if (pitchSpeed == null) {
            pitchSpeed = this.fakePlayer.getConfiguration().getAimConfiguration().getVerticalAimSpeed() * 5D;
        }

        // The turn step multiplies the speed again by the configured speed times 2. With a
        // horizontal speed of 2 and no model value, yawSpeed is 10 and the step is 10 × 2 × 2 =
        // 40.
        this.fakePlayer.rotationYaw = this.getRotationTarget(this.fakePlayer.rotationYaw, optimalAngles[1], (float) Math.abs(yawSpeed * this.fakePlayer.getConfiguration().getAimConfiguration().getHorizontalAimSpeed() * 2D),
                this.fakePlayer.getConfiguration().getAimConfiguration().getHorizontalAimAccuracy());
        this.fakePlayer.rotationPitch = this.getRotationTarget(this.fakePlayer.rotationPitch, optimalAngles[0], (float) Math.abs(pitchSpeed * this.fakePlayer.getConfiguration().getAimConfiguration().getVerticalAimSpeed() * 2D),
                this.fakePlayer.getConfiguration().getAimConfiguration().getVerticalAimAccuracy());

        return true;
    }

    private boolean containsNaN(final Map<String, Double> map) {
        for (final Double value : map.values()) {
            if (Double.isNaN(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * While the gap is larger than one step, this steps current toward target by turnSpeed. Once
     * within a step, it lands near the target rather than on it, offset by the overshoot times 0.5
     * / accuracy and capped at 5 / accuracy. For example, with accuracy 1, turnSpeed 10 and a
     * difference of +4 from current 0 to target 4: newAngle is 10, the overshoot of 6 becomes 3,
     * and 7 is returned. A larger accuracy narrows the offset.
     */
    public float getRotationTarget(final float current, final float target, final float turnSpeed, final float accuracy) {
        final float difference = MathHelper.calculateAngleDifference(current, target);
        final float newAngle = current + Math.signum(difference) * turnSpeed;

        if (Math.abs(difference) > turnSpeed) {
            return newAngle;
        }
        final float maxDeviation = 5f / accuracy;
        // Clamp the overshoot into [-maxDeviation, maxDeviation]
        final float deviation = Math.max(-maxDeviation, Math.min(maxDeviation, (newAngle - target) * (0.5f / accuracy)));
        return target + deviation;
    }

    /**
     * Returns the target angle, applying the whole difference in a single tick. The rod, bow,
     * debuff, pearl and pot modes use it, so those modes snap rather than turn gradually.
     */
    public float getRotation(final float current, final float target) {
        final float difference = MathHelper.calculateAngleDifference(current, target);
        final float adjustedTurnSpeed = Math.abs(difference);
        if (Math.abs(difference) > adjustedTurnSpeed) {
            return current + Math.signum(difference) * adjustedTurnSpeed;
        }

        return target;
    }

    public PredictiveAimTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }
}
