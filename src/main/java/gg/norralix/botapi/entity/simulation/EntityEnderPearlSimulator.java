/*
 * Predicts an ender pearl throw tick by tick and searches for a pitch that hits a target entity.
 * getAnglesTarget takes the yaw from the horizontal offset to the target and passes it to
 * optimizePitch on the plugin's executor. There, Brent's method calls start for each pitch it
 * tries. start builds a fresh simulator at the thrower's eye and runs tick until it reports HIT,
 * MISS or the cap. Any solid block ends the throw as MISS, and hits on the target are tested along
 * each whole step.
 */
package gg.norralix.botapi.entity.simulation;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.Positionable;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.block.ClientBlock;
import gg.norralix.botapi.world.block.type.BlockType;

import java.util.concurrent.CompletableFuture;

import org.apache.commons.math3.analysis.UnivariateFunction;
import org.apache.commons.math3.optim.MaxEval;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;
import org.apache.commons.math3.optim.univariate.BrentOptimizer;
import org.apache.commons.math3.optim.univariate.SearchInterval;
import org.apache.commons.math3.optim.univariate.UnivariateObjectiveFunction;
import org.apache.commons.math3.optim.univariate.UnivariatePointValuePair;

public class EntityEnderPearlSimulator extends Positionable {
    /**
     * Ticks that reached the target test. A tick that stops on a block is not counted, so a hit on
     * the first tick reports 1.
     */
    int ticksToLand = 0;
    private int xTile, yTile, zTile;
    private double motX, motY, motZ;
    final FakePlayer fakePlayer;
    /**
     * Stays CONTINUE until start stores tick outcomes here; after start, CONTINUE means the cap
     * ran out.
     */
    Result result = Result.CONTINUE;

    public EntityEnderPearlSimulator(FakePlayer fakePlayer, float yaw, float pitch) {
        this.fakePlayer = fakePlayer;

        // Starts at the eye of the last reported position, shifted 0.16 blocks along the yaw's
        // cosine and sine and 0.1 blocks down.
        this.setPosition(fakePlayer.getLastReportedPosX(),
                fakePlayer.getLastReportedPosY() + fakePlayer.getEyeHeight(), fakePlayer.getLastReportedPosZ());

        float yawRadians = MathHelper.toRadians(yaw);
        float pitchRadians = MathHelper.toRadians(pitch);

        this.posX -= MathHelper.cos(yawRadians) * 0.16F;
        this.posY -= 0.1F;
        this.posZ -= MathHelper.sin(yawRadians) * 0.16F;

        this.setPosition(this.posX, this.posY, this.posZ);

        // The 0.4 factor cancels in shoot. Example at yaw 0, pitch 0: (0, 0, 0.4) normalises to
        // (0, 0, 1) and leaves at (0, 0, 1.5).
        float multiplier = 0.4F;
        this.motX = -MathHelper.sin(yawRadians) * MathHelper.cos(pitchRadians) * multiplier;
        this.motZ = MathHelper.cos(yawRadians) * MathHelper.cos(pitchRadians) * multiplier;
        // A negative pitch throws upward, since motY is -sin(pitch).
        this.motY = -MathHelper.sin(pitchRadians) * multiplier;

        this.shoot(motX, motY, motZ, power());
    }

    protected float pitchOffset() {
        return 0.0F;
    }

    protected float power() {
        // Launch speed in blocks per tick, set by shoot.
        return 1.5F;
    }

    protected float gravity() {
        // Taken off motY each tick, after drag.
        return 0.03F;
    }

    /**
     * Rescales the vector to length power and keeps its direction.
     */
    public void shoot(double motX, double motY, double motZ, float power) {
        float magnitude = MathHelper.sqrt_double(motX * motX + motY * motY + motZ * motZ);
        motX /= (double) magnitude;
        motY /= (double) magnitude;
        motZ /= (double) magnitude;
        motX *= (double) power;
        motY *= (double) power;
        motZ *= (double) power;
        this.motX = motX;
        this.motY = motY;
        this.motZ = motZ;
    }

    public static EntityEnderPearlSimulator start(FakePlayer fakePlayer, ClientEntity target, float yaw, float pitch) {
        EntityEnderPearlSimulator simulator = new EntityEnderPearlSimulator(fakePlayer, yaw, pitch);

        // Runs at most 101 ticks. The count is checked after each tick, and a CONTINUE on the last
        // one stays in result.
        for (int iterations = 0; (simulator.result = simulator.tick(target)) == Result.CONTINUE && iterations++ < 100; );

        return simulator;
    }

    public static CompletableFuture<float[]> getAnglesTarget(FakePlayer fakePlayer, ClientEntity target) {
        // Runs on the plugin's executor because each search runs many full simulations; the future
        // yields {yaw, pitch}.
        return CompletableFuture.supplyAsync(() -> {
            double x = target.getPosX() - fakePlayer.getPosX();
            double z = target.getPosZ() - fakePlayer.getPosZ();

            // Positive z uses the plain arctangent; negative z shifts by ±90 degrees to match motX
            // = -sin(yaw) and motZ = cos(yaw). Example: x = 1, z = -1 gives -90 - 45 = -135, with
            // motX positive and motZ negative.
            float yaw = (float) Math.toDegrees(-MathHelper.fastArcTan(x / z));
            if (z < 0 && x < 0) {
                yaw = (float) (90 + Math.toDegrees(MathHelper.fastArcTan(z / x)));
            } else if (z < 0 && x >= 0) {
                yaw = (float) (-90 + Math.toDegrees(MathHelper.fastArcTan(z / x)));
            }

            return optimizePitch(fakePlayer, target, yaw);
        }, BotAPIBase.getPlugin().getExecutor());
    }

    private static float[] optimizePitch(FakePlayer fakePlayer, ClientEntity target, float yaw) {
        UnivariateFunction objective = new UnivariateFunction() {
            public double value(double pitch) {
                EntityEnderPearlSimulator simulator = EntityEnderPearlSimulator.start(fakePlayer, target, yaw, (float) pitch);
                // MISS and the tick cap score 1e6 plus how far from the target the pearl ended, so
                // the search is led toward the pitches that hit.
                return simulator.result == Result.HIT ? simulator.getTicksToLand() : 1e6 + simulator.distance3DTo(target);
            }
        };

        // Initialize the Brent optimizer for finding the minimum value of the objective function within a range
        BrentOptimizer optimizer = new BrentOptimizer(1e-10, 1e-14);  // Tolerances for convergence

        // Perform the optimization: find the pitch that minimizes ticksToLand within the interval (-90, 90)
        UnivariatePointValuePair result = optimizer.optimize(
                new MaxEval(1000),  // Set the maximum number of evaluations
                new UnivariateObjectiveFunction(objective), // Wrap the objective function
                GoalType.MINIMIZE,  // We want to minimize the ticksToLand
                new SearchInterval(-90, 90) // Define the interval for pitch
        );

        // The optimal pitch (pitch that minimizes ticksToLand)
        double optimalPitch = result.getPoint();

        // Slot 0 is the yaw passed in and slot 1 the pitch Brent found, returned even if no pitch
        // tried hit.
        float[] optimizedAngles = new float[2];
        optimizedAngles[0] = yaw;
        optimizedAngles[1] = (float) optimalPitch;

        return optimizedAngles;
    }

    /**
     * Each tick runs in this order: stop on a solid cell, count the tick, test the segment to the
     * next point, then move, damp and apply gravity.
     */
    public Result tick(ClientEntity target) {
        this.xTile = MathHelper.floor_double(this.posX);
        this.yTile = MathHelper.floor_double(this.posY);
        this.zTile = MathHelper.floor_double(this.posZ);

        int blockId = fakePlayer.getWorldObj().getTypeAt(xTile, yTile, zTile);

        if (blockId != BlockType.AIR.getId()) {
            ClientBlock block = fakePlayer.getWorldObj().getBlockAt(xTile, yTile, zTile, blockId);

            BoundingBox collisionBoundingBox = block.getCollisionBoundingBox(fakePlayer.getWorldObj(), xTile, yTile, zTile, block);

            // A solid cell ends the throw as MISS, however close the target is.
            if (collisionBoundingBox != null && collisionBoundingBox.isVecInside(posX, posY, posZ))
                return Result.MISS;
        }

        double nextLocX = posX + motX;
        double nextLocY = posY + motY;
        double nextLocZ = posZ + motZ;

        BoundingBox targetBoundingBox = target.getBoundingBox();

        // The count goes up before the hit test, so a hit on this step is included in ticksToLand.
        ticksToLand++;

        // The whole step is tested: at 1.5 blocks a tick the pearl would otherwise step over a 0.6
        // wide player box.
        if (targetBoundingBox.isVecInside(posX, posY, posZ)
                || targetBoundingBox.calculateIntercept(new Vector3D(posX, posY, posZ), new Vector3D(nextLocX, nextLocY, nextLocZ)) != null) {
            return Result.HIT;
        }

        this.posX += this.motX;
        this.posY += this.motY;
        this.posZ += this.motZ;

        float drag = 0.99F;
        this.motX *= drag;
        this.motY *= drag;
        this.motZ *= drag;
        // Gravity comes after drag. Example at pitch 0: motZ 1.5 becomes 1.485 and motY 0 becomes
        // -0.03 after the first tick.
        this.motY -= gravity();

        this.setPosition(this.posX, this.posY, this.posZ);

        return Result.CONTINUE;
    }

    public int getTicksToLand() {
        return ticksToLand;
    }

    /**
     * Meant to be read after start; CONTINUE means the tick cap ended the run.
     */
    public Result getResult() {
        return result;
    }
}
