package gg.norralix.botapi.math;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.pathfinding.Node;

import java.util.SplittableRandom;
import java.util.UUID;

/**
 * Static maths helpers. Angles follow the game's convention: yaw 0 faces +Z and yaw 90 faces -X;
 * pitch 0 is level, positive pitch looks down.
 */
public class MathHelper {

    private MathHelper() {
    }

    public static int floor_double(double value) {
        return (int) Math.floor(value);
    }

    public static float sqrt_double(double value) {
        return (float) Math.sqrt(value);
    }

    public static float sqrt_float(float value) {
        return (float) Math.sqrt(value);
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float toRadians(float degrees) {
        return (float) Math.toRadians(degrees);
    }

    /**
     * The arctangent in radians, in (-pi/2, pi/2).
     */
    public static double fastArcTan(double value) {
        return Math.atan(value);
    }

    public static float clamp_float(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
        final double dX = x1 - x2;
        final double dY = y1 - y2;
        final double dZ = z1 - z2;
        return Math.sqrt(dX * dX + dY * dY + dZ * dZ);
    }

    /**
     * Converts a 1.8 protocol fixed-point coordinate (1/32 block units) to blocks.
     */
    public static double fromFixedPoint(int value) {
        return value / 32.0D;
    }

    /**
     * Converts a 1.8 protocol byte angle (256 steps per turn) to degrees. The byte is signed, so
     * the result lies in [-180, 180).
     */
    public static float fromByteAngle(byte value) {
        return value * 360.0F / 256.0F;
    }

    /**
     * The signed turn from current to target, wrapped to [-180, 180). For example current 350 and
     * target 10 give 20, current 10 and target 350 give -20.
     */
    public static float calculateAngleDifference(float current, float target) {
        float difference = (target - current) % 360.0F;
        if (difference >= 180.0F) {
            difference -= 360.0F;
        } else if (difference < -180.0F) {
            difference += 360.0F;
        }
        return difference;
    }

    /**
     * Returns {pitch, yaw} in degrees for looking from the entity's eyes at the target: at its eyes
     * when it is a living entity, else at the middle of its bounding box.
     */
    public static float[] getAngles(ClientEntityLiving from, ClientEntity target) {
        final double targetY = target instanceof ClientEntityLiving
                ? target.getPosY() + ((ClientEntityLiving) target).getEyeHeight()
                : (target.getBoundingBox().minY + target.getBoundingBox().maxY) / 2.0D;
        final double dX = target.getPosX() - from.getPosX();
        final double dY = targetY - (from.getPosY() + from.getEyeHeight());
        final double dZ = target.getPosZ() - from.getPosZ();
        final double horizontal = Math.sqrt(dX * dX + dZ * dZ);

        final float yaw = yawOf(dX, dZ);
        // Looking up means a negative pitch.
        final float pitch = (float) -Math.toDegrees(Math.atan2(dY, horizontal));
        return new float[] { pitch, yaw };
    }

    /**
     * The yaw from the player's position to the horizontal centre of the node's block.
     */
    public static float getYawTowards(FakePlayer player, Node node) {
        return yawOf(node.getX() + 0.5D - player.getPosX(), node.getZ() + 0.5D - player.getPosZ());
    }

    /**
     * The yaw that faces along (dX, dZ): +Z gives 0, -X gives 90, +X gives -90.
     */
    private static float yawOf(double dX, double dZ) {
        return (float) Math.toDegrees(Math.atan2(dZ, dX)) - 90.0F;
    }

    /**
     * The unit look vector for the given pitch and yaw in degrees. Yaw 0 and pitch 0 give (0, 0, 1);
     * pitch 90 gives (0, -1, 0).
     */
    public static Vector3D getVectorForRotation(float pitch, float yaw) {
        final double yawRadians = Math.toRadians(yaw);
        final double pitchRadians = Math.toRadians(pitch);
        final double horizontal = Math.cos(pitchRadians);
        return new Vector3D(-Math.sin(yawRadians) * horizontal, -Math.sin(pitchRadians),
                Math.cos(yawRadians) * horizontal);
    }

    /**
     * A version 4 (random) UUID drawn from the given random.
     */
    public static UUID getRandomUuid(SplittableRandom random) {
        final long most = (random.nextLong() & ~0xF000L) | 0x4000L;
        final long least = (random.nextLong() & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L;
        return new UUID(most, least);
    }
}
