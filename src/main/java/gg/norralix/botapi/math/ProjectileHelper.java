/*
 * Computes yaw and pitch for a FakePlayer to aim at its target, leading the target by its last
 * per-tick movement. It returns {0, 0} when there is no target. A second method checks whether the
 * player's last reported angles are within 5 degrees of that aim.
 */
package gg.norralix.botapi.math;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;

public class ProjectileHelper {

    public static float[] getBowAndRodAngles(FakePlayer player) {
    	final ClientEntityLiving target = player.getTarget();
    	
    	if(target == null) {
    		return new float[] { 0.0F, 0.0F };
    	}
    
        double x, y, z, dist;

        final double xDelta = (target.getPosX() - target.getPrevPosX()) * 0.4;
        final double zDelta = (target.getPosZ() - target.getPrevPosZ()) * 0.4;
    	dist = player.distance3DTo(target);
        double d = dist;
        // d is cut down to a multiple of 0.8, so the lead grows in steps. At dist 2.0, d becomes
        // about 1.6 and d / 0.8 is about 2, giving a lead of 2 × xDelta.
        d -= d % 0.8;
        final double xLead = (d / 0.8) * xDelta;
        final double zLead = (d / 0.8) * zDelta;
        x = target.getPosX() + xLead - player.getPosX();
        z = target.getPosZ() + zLead - player.getPosZ();
        y = (player.getPosY() + player.getEyeHeight()) - (target.getPosY() + target.getEyeHeight());

        final float yaw = (float) Math.toDegrees(Math.atan2(z, x)) - 90.0f;
        final double horizontal = MathHelper.sqrt_double(x * x + z * z);
        // The pitch gets an added dist × 0.11 degrees, which is 1.1 at dist 10. The sign is
        // flipped again on return.
        final float pitch = (float) -(Math.atan2(y, horizontal) * 180.0D / Math.PI) + ((float) dist * 0.11F);

        return new float[] { yaw, -pitch };
    }
    
   public static boolean bowAndRodAimedOnTarget(FakePlayer fakePlayer) {
    	float[] angles = ProjectileHelper.getBowAndRodAngles(fakePlayer);
    	
   
    	return Math.abs(MathHelper.calculateAngleDifference(fakePlayer.getLastReportedYaw(), angles[0])) < 5.0f && Math.abs(angles[1] - fakePlayer.getLastReportedPitch()) < 5.0f; 
    }
}
