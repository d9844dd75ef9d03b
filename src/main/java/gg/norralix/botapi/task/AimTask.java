/*
 * Turns a fake player's yaw and pitch each tick toward what its current activity needs: away from
 * the target while potting, along the path while pathfinding, projectile or potion angles for rod,
 * bow, debuff and pearl, or a smoothed direct aim. tick tries these in a fixed order and stops at
 * the first method that returns true, so only one rule applies per tick. Rotations are written
 * straight into rotationYaw and rotationPitch, and only the direct aim limits how far they move in
 * one tick.
 */
package gg.norralix.botapi.task;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.entity.simulation.EntityPotionSimulator;
import gg.norralix.botapi.event.FakePlayerEvent;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.projectile.ProjectileHelper;

import org.bukkit.Material;

public class AimTask implements Task {

    final FakePlayer fakePlayer;

    float lastYawDiff = 0;
    float lastPitchDiff = 0;

    public AimTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }

    /**
     * Potting runs before the target check, so it turns the bot even without a target. Pathfinding
     * beats any weapon aim, and faceTarget always claims the tick.
     */
    @Override
    public void tick() {
        if ((fakePlayer.isInventoryOpen() || fakePlayer.isThrowing())) {
            return;
        }

        if (faceAwayToPot()) {
            return;
        }

        if (!fakePlayer.hasTarget()) {
            return;
        }

        if (faceDestinationNode()) {
            return;
        }

        if (faceTargetWithRod()) {
            return;
        }

        if (faceTargetWithBow()) {
            return;
        }

        if (faceTargetWithDebuff()) {
            return;
        }

        if (faceTargetWithPearl()) {
            return;
        }

        if (faceTarget()) {
            return;
        }
    }

    /**
     * Only yaw is set here, so pitch keeps its old value.
     */
    public boolean faceDestinationNode() {
        if (fakePlayer.isPathfinding() && fakePlayer.getDestinationNode() != null) {

            final float yaw = fakePlayer.getYawTowardsDestinationNode();
            fakePlayer.rotationYaw = yaw;

            return true;
        }

        return false;
    }

    public boolean faceTargetWithRod() {
        if (fakePlayer.shouldRod()) {
            final float[] angles = ProjectileHelper.getBowAndRodAngles(fakePlayer);
            fakePlayer.rotationYaw = getRotation(fakePlayer.rotationYaw, angles[0]);
            fakePlayer.rotationPitch = getRotation(fakePlayer.rotationPitch, angles[1]);
            return true;
        }

        return false;
    }

    public boolean faceTargetWithBow() {
        // This is chosen by the held item alone, so holding a bow skips debuff, pearl and direct
        // aim.
        if (fakePlayer.getInventory().isHolding(Material.BOW)) {
            final float[] angles = ProjectileHelper.getBowAndRodAngles(fakePlayer);
            fakePlayer.rotationYaw = getRotation(fakePlayer.rotationYaw, angles[0]);
            fakePlayer.rotationPitch = getRotation(fakePlayer.rotationPitch, angles[1]);
            return true;
        }

        return false;
    }

    public boolean faceTargetWithDebuff() {
        if (fakePlayer.isDebuffing()) {
            final float[] angles = EntityPotionSimulator.getAnglesTarget(fakePlayer);
            fakePlayer.rotationYaw = getRotation(fakePlayer.rotationYaw, angles[0]);
            fakePlayer.rotationPitch = getRotation(fakePlayer.rotationPitch, angles[1]);
            return true;
        }

        return false;
    }

    public boolean faceTargetWithPearl() {
        if (fakePlayer.shouldPearl()) {
            final float[] angles = ProjectileHelper.getBowAndRodAngles(fakePlayer);
            fakePlayer.rotationYaw = getRotation(fakePlayer.rotationYaw, angles[0]);
            fakePlayer.rotationPitch = getRotation(fakePlayer.rotationPitch, angles[1]);
            return true;
        }

        return false;
    }

    public boolean faceAwayToPot() {
        if (fakePlayer.isPotting()) {
            // Adding 180 points the opposite way, so a target at yaw 30 gives 210. Without a
            // target the current yaw is kept.
            final float yaw = fakePlayer.hasTarget() ? fakePlayer.getAngles(fakePlayer.getTarget())[1] + 180 : fakePlayer.rotationYaw;
            final float pitch = EntityPotionSimulator.getAngles(fakePlayer)[1];
            fakePlayer.rotationYaw = getRotation(fakePlayer.rotationYaw, yaw);
            fakePlayer.rotationPitch = getRotation(fakePlayer.rotationPitch, pitch);
            return true;
        }

        return false;
    }

    public boolean faceTarget() {
        // getAngles is read with index 1 as yaw and index 0 as pitch, the opposite order from the
        // helper arrays in the other face methods.
        float[] optimalAngles = fakePlayer.getAngles(fakePlayer.getTarget());

        final double yawDiff = Math.abs(MathHelper.calculateAngleDifference(fakePlayer.rotationYaw, optimalAngles[1]));
        final double pitchDiff = Math.abs(MathHelper.calculateAngleDifference(fakePlayer.rotationPitch, optimalAngles[0]));

        double distX = Math.abs(fakePlayer.posX - fakePlayer.getTarget().posX);
        double distZ = Math.abs(fakePlayer.posZ - fakePlayer.getTarget().posZ);

        double distanceHorizontal = MathHelper.sqrt_double(distX * distX + distZ * distZ);

        Double yawSpeed = calculateHorizontalAimSpeed(distanceHorizontal, yawDiff);
        Double pitchSpeed = calculateVerticalAimSpeed(pitchDiff);

        fakePlayer.rotationYaw = getRotationTarget(fakePlayer.rotationYaw, optimalAngles[1], (float) (Math.abs(yawSpeed * fakePlayer.getConfiguration().getAimConfiguration().getHorizontalAimSpeed() * 2)), fakePlayer.getConfiguration().getAimConfiguration().getHorizontalAimAccuracy());
        fakePlayer.rotationPitch = getRotationTarget(fakePlayer.rotationPitch, optimalAngles[0], (float) (Math.abs(pitchSpeed * fakePlayer.getConfiguration().getAimConfiguration().getVerticalAimSpeed() * 2)), fakePlayer.getConfiguration().getAimConfiguration().getVerticalAimAccuracy());

        return true;
    }

    /**
     * The speed is a distance term plus a yaw-difference term, times a random factor. At 3 blocks
     * away and 30 off, this gives 10/14+2 ≈ 2.71 plus 6, about 8.71 before jitter. Closer targets
     * turn faster.
     */
    public static double calculateHorizontalAimSpeed(double distHorizontal, double yawDiff) {
        final double yawDiffFactor = 1;
        final double distHorizontalFactor = 1;

        // At 0.2 or less, 5*d-1 would be zero or negative. Using 0.21 keeps it at 0.05, which
        // gives the largest distance term, 202.
        if (distHorizontal <= 0.2) {
            distHorizontal = .21;
        }

        double distanceFactorEquation = (10 / ((5 * distHorizontal) - 1)) + 2;
        double diffFactorEquation = yawDiff / 5;

        // Math.random is in [0,1), so this factor lies in [0.9, 1.1).
        double randomnessEquation = 0.90 + Math.random() / 5;

        return (((distHorizontalFactor * distanceFactorEquation) + (yawDiffFactor * diffFactorEquation)) * randomnessEquation);
    }

    /**
     * Only the pitch difference is used: 10 off gives 0.4*10 = 4 before jitter and configuration
     * scaling.
     */
    public double calculateVerticalAimSpeed(double pitchDiff) {
        final double pitchDiffFactor = 1.0;

        double diffFactorEquation = (2.0 * pitchDiff) / 5.0;

        double randomnessEquation = 0.90 + Math.random() / 5.0; // Consistent with horizontal aim

        return pitchDiffFactor * diffFactorEquation * randomnessEquation;
    }

    /**
     * Steps turnSpeed toward target while the gap exceeds turnSpeed. Within one step it returns
     * target plus (newAngle - target) scaled by 0.5/accuracy, capped at 5/accuracy either side.
     */
    public float getRotationTarget(float current, float target, float turnSpeed, float accuracy) {
        float difference = MathHelper.calculateAngleDifference(current, target);

        float newAngle = current + (Math.signum(difference) * turnSpeed);
        if (Math.abs(difference) > turnSpeed) {
            return newAngle;
        }

        final float maxDeviation = 5 / accuracy;
        // With accuracy 2 and newAngle - target of 4, this gives 4*0.25 = 1, inside the ±2.5 cap,
        // so the result is target+1.
        float deviation = Math.max(-maxDeviation, Math.min(maxDeviation, ((newAngle - target) * (0.5f / accuracy))));
        return target + deviation;
    }

    /**
     * The step equals the whole difference, so the result is always the target angle.
     */
    public float getRotation(float current, float target) {
        float difference = MathHelper.calculateAngleDifference(current, target);

        float adjustedTurnSpeed = Math.abs(difference);

        if (Math.abs(difference) > adjustedTurnSpeed) {
            return current + (Math.signum(difference) * adjustedTurnSpeed);
        }

        return target;
    }

    @Override
    public boolean onEvent(FakePlayerEvent event) {
        return false;
    }

    @Override
    public void frame() {
    }

}
