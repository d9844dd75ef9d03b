package gg.norralix.botapi.entity.simulation;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.Positionable;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.block.ClientBlock;
import gg.norralix.botapi.world.block.type.BlockType;

import org.eclipse.jdt.annotation.NonNull;

/**
 * Steps an arrow shot from the fake player's bow tick by tick toward a target, to tell whether
 * releasing the bow now would hit.
 */
public class EntityArrowSimulator extends Positionable {
    private int xTile, yTile, zTile;
    private double motX, motY, motZ;
    final FakePlayer fakePlayer;
    Result result = Result.CONTINUE;

    /**
     * charge is how far the bow is drawn, 1.0 being fully charged.
     */
    public EntityArrowSimulator(final @NonNull FakePlayer fakePlayer, float yaw, float pitch, float charge) {
        this.fakePlayer = fakePlayer;

        this.setPosition(fakePlayer.getLastReportedPosX(),
                fakePlayer.getLastReportedPosY() + fakePlayer.getEyeHeight(), fakePlayer.getLastReportedPosZ());

        float yawRad = MathHelper.toRadians(yaw);
        float pitchRad = MathHelper.toRadians(pitch);

        // Moves the spawn point 0.16 blocks sideways, at right angles to the heading (-sin yaw,
        // cos yaw), and 0.1 below eye height.
        this.posX -= MathHelper.cos(yawRad) * 0.16F;
        this.posY -= 0.1F;
        this.posZ -= MathHelper.sin(yawRad) * 0.16F;

        this.setPosition(this.posX, this.posY, this.posZ);

        float multiplier = 0.4F;
        this.motX = -MathHelper.sin(yawRad) * MathHelper.cos(pitchRad) * multiplier;
        this.motZ = MathHelper.cos(yawRad) * MathHelper.cos(pitchRad) * multiplier;
        // The pitch is used unchanged. shoot() normalizes away the 0.4, so only the charge sets
        // the speed: 3.0 blocks per tick when fully charged.
        this.motY = -MathHelper.sin(pitchRad) * multiplier;

        this.shoot(motX, motY, motZ, power(charge));
    }

    protected float power(float charge) {
        return charge * 2.0F * 1.5F;
    }

    protected float gravity() {
        return 0.05F;
    }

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

    public static EntityArrowSimulator start(final @NonNull FakePlayer fakePlayer, final @NonNull ClientEntityLiving target, float yaw, float pitch, float charge) {
        EntityArrowSimulator simulator = new EntityArrowSimulator(fakePlayer, yaw, pitch, charge);

        // tick() runs before the count check, so there are at most 101 ticks. If the cap is
        // reached, result stays CONTINUE.
        for (int iterations = 0; (simulator.result = simulator.tick(target)) == Result.CONTINUE && iterations++ < 100; );

        return simulator;
    }

    public Result tick(ClientEntity target) {
        this.xTile = MathHelper.floor_double(this.posX);
        this.yTile = MathHelper.floor_double(this.posY);
        this.zTile = MathHelper.floor_double(this.posZ);

        int blockId = fakePlayer.getWorldObj().getTypeAt(xTile, yTile, zTile);

        if (blockId != BlockType.AIR.getId()) {
            ClientBlock block = fakePlayer.getWorldObj().getBlockAt(xTile, yTile, zTile, blockId);

            BoundingBox collisionBoundingBox = block.getCollisionBoundingBox(fakePlayer.getWorldObj(), xTile, yTile, zTile, block);

            // An arrow stuck in a block is a MISS, even if the target is also there.
            if (collisionBoundingBox != null && collisionBoundingBox.isVecInside(posX, posY, posZ))
                return Result.MISS;
        }

        double nextLocX = posX + motX;
        double nextLocY = posY + motY;
        double nextLocZ = posZ + motZ;

        BoundingBox targetBoundingBox = target.getBoundingBox();

        // As for the pearl and the hook, the whole step is tested, not only its endpoints: at up
        // to 3 blocks per tick an arrow would otherwise step over a 0.6 wide player box.
        if (targetBoundingBox.isVecInside(posX, posY, posZ)
                || targetBoundingBox.calculateIntercept(new Vector3D(posX, posY, posZ), new Vector3D(nextLocX, nextLocY, nextLocZ)) != null) {
            return Result.HIT;
        }

        this.posX += this.motX;
        this.posY += this.motY;
        this.posZ += this.motZ;

        // Drag is applied before gravity, so vy becomes vy * 0.99 - 0.05 each tick.
        float drag = 0.99F;
        this.motX *= drag;
        this.motY *= drag;
        this.motZ *= drag;
        this.motY -= gravity();

        this.setPosition(this.posX, this.posY, this.posZ);

        return Result.CONTINUE;
    }

    public Result getResult() {
        return result;
    }
}
