/*
 * Computes aim angles for a fake player: yaw and pitch toward a moving target for bows and rods, a
 * check that the last reported view is within 5 degrees of that aim, and yaw and pitch for a
 * potion from a horizontal motion vector. The bow and rod aim leads the target by its last-tick
 * movement, scaled by distance, and adds a pitch correction that grows with distance.
 */
package gg.norralix.botapi.math.projectile;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.math.MathHelper;

public class ProjectileHelper {
    public static float[] getBowAndRodAngles(FakePlayer player) {
        double xDelta = (player.getTarget().posX - player.getTarget().prevPosX) * 0.4;
        double zDelta = (player.getTarget().posZ - player.getTarget().prevPosZ) * 0.4;
        double d = player.distanceToTarget();

        // Rounds the distance down to a multiple of 0.8, so the lead grows in steps. For example,
        // 5.0 becomes 4.8, and 4.8 / 0.8 = 6 times 0.4 of the last-tick movement.
        d -= d % 0.8;

        double xLead = d / 0.8D * xDelta;
        double zLead = d / 0.8D * zDelta;

        double x = player.getTarget().posX + xLead - player.posX;
        double z = player.getTarget().posZ + zLead - player.posZ;
        double y = (player.posY + player.getEyeHeight()) - (player.getTarget().posY + player.getTarget().getEyeHeight());
        double dist = player.distanceToTarget();
        float yaw = (float) Math.toDegrees(Math.atan2(z, x)) - 90.0F;
        double horizontal = MathHelper.sqrt_double(x * x + z * z);
        float pitch = (float) (-(Math.atan2(y, horizontal) * 180.0D / Math.PI));

        // Uses the unrounded distance. Because the pitch is negated on return, the returned value
        // is the atan2 angle minus 0.11 per block; at 20 blocks that is 2.2 degrees.
        pitch += (float) dist * 0.11F;

        return new float[]{yaw, -pitch};
    }

    public static boolean bowAndRodAimedOnTarget(FakePlayer fakePlayer) {
        float[] angles = getBowAndRodAngles(fakePlayer);

        // Yaw goes through calculateAngleDifference, while pitch is compared by plain subtraction.
        return Math.abs(MathHelper.calculateAngleDifference(fakePlayer.lastReportedYaw, angles[0])) < 5 && Math.abs(angles[1] - fakePlayer.lastReportedPitch) < 5;
    }

    public static float[] getPotionAngles(double motX, double motZ) {
        double r = Math.sqrt(motX * motX + motZ * motZ);
        float yaw = (float) (Math.atan2(-motX, motZ) * 180 / Math.PI + 180);
        float pitch = (float) (Math.atan2(motZ, r) * 180 / Math.PI);
        return new float[]{yaw, pitch};
    }
}
