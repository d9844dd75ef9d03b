/*
 * Models an entity on the client side: it holds position, motion, rotation, status flags, an
 * inventory and an axis-aligned bounding box, and advances them each tick. Position and box must
 * stay in step: setPosition rebuilds the box from the position, while moveEntity and
 * resetPositionToBB derive the position back from the box. clientTick runs fixed stages in order
 * and records each in currentProcess; moveEntity sweeps the box through world collision boxes,
 * handles sneaking, stepping and fall distance, then notifies touched blocks. Subclasses supply
 * serverTick, setSize and canTriggerWalking, and Lombok generates most accessors.
 */
package gg.norralix.botapi.entity;

import gg.norralix.botapi.collection.FloatRollingList;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.inventory.Inventory;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.Positionable;
import gg.norralix.botapi.thread.TickProcess;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.ClientBlock;
import gg.norralix.botapi.world.block.ClientBlockCobbleWall;
import gg.norralix.botapi.world.block.ClientBlockFence;
import gg.norralix.botapi.world.block.ClientBlockFenceGate;
import gg.norralix.botapi.world.block.type.BlockType;

import java.util.List;
import java.util.SplittableRandom;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import org.eclipse.jdt.annotation.Nullable;

@Getter
@Setter
public abstract class ClientEntity extends Positionable {

    /**
     * Shared source of randomness: each entity splits its own stream from it, and generateFastUUID
     * draws identifiers from it.
     */
    private static final SplittableRandom ENTITY_RANDOM = new SplittableRandom();

    private final Inventory inventory = new Inventory(0, 45);

    private @Nullable Inventory openContainer;

    private final ClientWorld worldObj;
    private final UUID uuid;

    /**
     * Lombok accessors are suppressed, so these public fields are read and written directly.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    public int serverPosX, serverPosY, serverPosZ;
    /**
     * The class-level setter still applies, but setVelocity and the add/multiply helpers below are
     * the in-class ways these values change.
     */
    @Getter(AccessLevel.PUBLIC)
    private double motionX, motionY, motionZ;
    /**
     * Maximum height moveEntity will try to climb when horizontal movement is blocked; 0 turns
     * stepping off.
     */
    private float stepHeight = 0.6f;

    // --- ROTATION ---
    private float rotationYaw, rotationPitch, headRotation, prevRotationYaw, prevRotationPitch;
    /**
     * Filled with the current yaw by updateHistory on every clientTick and read only by
     * predictedYaw; no getter is generated.
     */
    @Getter(AccessLevel.NONE)
    private final FloatRollingList yawHistory = new FloatRollingList(5);
    /**
     * Filled with the current pitch by updateHistory on every clientTick and read only by
     * predictedPitch.
     */
    @Getter(AccessLevel.NONE)
    private final FloatRollingList pitchHistory = new FloatRollingList(5);

    // --- MOVEMENT & STATUS ---
    private boolean onGround, noClip, inWeb, inWater, inLava;
    private boolean sneaking, sprinting, jumping;
    /**
     * Recomputed from scratch at the end of every collision-checked moveEntity call.
     */
    private boolean isCollidedHorizontally, isCollidedVertically, isCollided;
    private boolean dead, isImmuneToFire;
    /**
     * Stays true until the first clientTick finishes.
     */
    private boolean firstUpdate = true;

    // --- SIZE & POSITION ---
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    protected float width = 0.6f, height = 1.8f;
    /**
     * Overwritten both by setPosition and by the SET_PREVIOUS stage of clientTick.
     */
    @Getter(AccessLevel.PUBLIC)
    private double prevPosX, prevPosY, prevPosZ;

    /**
     * Starts as BoundingBox.EMPTY in the constructor and is replaced by setSize, setPosition and
     * moveEntity.
     */
    @Getter(AccessLevel.PUBLIC)
    private BoundingBox boundingBox;

    // --- METADATA ---
    @Getter(AccessLevel.PUBLIC)
    private int entityId, fire, nextStepDistance = 1;
    /**
     * Has no setter, so the split stream is fixed for the entity's lifetime.
     */
    @Setter(AccessLevel.NONE)
    private SplittableRandom random = ENTITY_RANDOM.split();
    /**
     * Cleared by clientTick once the ridden entity is dead; while set, moveEntity does not
     * accumulate walking distance.
     */
    private @Nullable ClientEntity ridingEntity;
    private long currentTick;

    // --- STEPPING & DISTANCE ---
    private float prevDistanceWalkedModified, distanceWalkedModified, distanceWalkedOnStepModified, fallDistance;
    /**
     * Names the clientTick stage currently running, so after a failure it shows which stage was
     * reached.
     */
    private TickProcess currentProcess = TickProcess.START;

    protected static UUID generateFastUUID() {
        return MathHelper.getRandomUuid(ENTITY_RANDOM);
    }

    /**
     * The box starts EMPTY so the abstract setSize() has a box to resize from its min corner.
     */
    public ClientEntity(ClientWorld world, UUID uuid) {
        this.worldObj = world;
        this.uuid = uuid;
        this.boundingBox = BoundingBox.EMPTY;
        setSize();
    }

    /**
     * Returns true if this entity is stationary in the x- and z-axes since last
     * update()
     *
     * @return boolean stationaryXZ
     */
    public boolean isStationary2D() {
        // Exact comparison: any nonzero change, however small, counts as movement.
        final double dX = posX - prevPosX;
        final double dZ = posZ - prevPosZ;

        return dX == 0.0 && dZ == 0.0;
    }

    public void setVelocity(final double x, final double y, final double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
    }

    public void setRotationYaw(float yaw) {
        // Java's float remainder keeps the sign, so 370 becomes 10 and -370 becomes -10; results
        // stay within (-360, 360).
        rotationYaw = yaw % 360.0f;
    }

    public void setHeadRotation(float yaw) {
        headRotation = yaw % 360.0f;
    }

    public void setRotationPitch(float pitch) {
        rotationPitch = pitch % 360.0f;
    }

    /**
     * These helpers scale or add to one motion axis without touching the others.
     */
    public void multiplyMotX(double multiplier) {
        motionX *= multiplier;
    }

    public void multiplyMotY(double multiplier) {
        motionY *= multiplier;
    }

    public void multiplyMotZ(double multiplier) {
        motionZ *= multiplier;
    }

    public void addMotX(double x) {
        motionX += x;
    }

    public void addMotY(double y) {
        motionY += y;
    }

    public void addMotZ(double z) {
        motionZ += z;
    }

    public BoundingBox predictedBoundingBox(int ticks) {
        // Zero ticks returns the live box itself; otherwise a new box is built around the
        // predicted position.
        if (ticks == 0) return boundingBox;

        double x = this.predictedX(ticks);
        double y = this.predictedY(ticks);
        double z = this.predictedZ(ticks);

        // Reconstruct the BB around the predicted position
        return new BoundingBox(
                x - this.width / 2.0D,
                y,
                z - this.width / 2.0D,
                x + this.width / 2.0D,
                y + this.height,
                z + this.width / 2.0D
        );
    }

    /**
     * Places the entity, then tests the box shrunk by 0.03125 on each horizontal side, so boxes
     * merely touching the sides don't count; if anything overlaps, the entity is lifted onto the
     * tallest overlapping box.
     */
    public void updatePositionAndRotationWithCollision(double x, double y, double z, float yaw, float pitch) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
        List<BoundingBox> collisions = this.getWorldObj().getCollidingBoundingBoxes(this.entityId, this.boundingBox.contract(0.03125D, 0.0D, 0.03125D));

        if (!collisions.isEmpty()) {
            double highestTop = 0.0D;
            for (BoundingBox collision : collisions) {
                if (collision.maxY > highestTop) {
                    highestTop = collision.maxY;
                }
            }

            // minY equals the new y after setPosition, so y ends at the highest collision top. For
            // example, y 64.2 against a top of 65.0 gives y += 0.8, so y becomes 65.0. Tops below
            // 0 are ignored because highestTop starts at 0.
            y += highestTop - this.boundingBox.minY;
            setPosition(x, y, z);
        }
    }

    /**
     * Sets previous and current values to the same numbers so no movement or turn is seen between
     * them.
     */
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        this.posX = x;
        this.prevPosX = x;
        this.posY = y;
        this.prevPosY = y;
        this.posZ = z;
        this.prevPosZ = z;
        this.rotationYaw = yaw;
        this.prevRotationYaw = yaw;
        this.rotationPitch = pitch;
        this.prevRotationPitch = pitch;
        double yawChange = prevRotationYaw - yaw;

        if (yawChange < -180.0D) {
            this.prevRotationYaw += 360.0F;
        }

        if (yawChange >= 180.0D) {
            this.prevRotationYaw -= 360.0F;
        }

        // Rebuilds the bounding box for the new position and applies the modulo-360 rotation wrap.
        this.setPosition(this.posX, this.posY, this.posZ);
        this.setRotation(yaw, pitch);
    }

    @Override
    public void setPosition(double x, double y, double z) {
        // The old position moves into prev first, so after one call prev holds the position before
        // it.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        this.posX = x;
        this.posY = y;
        this.posZ = z;

        // The box is centred in X and Z with its bottom at y; width 0.6 at x = 10 gives minX 9.7
        // and maxX 10.3.
        float halfWidth = this.width / 2.0F;
        this.boundingBox = new BoundingBox(x - halfWidth, y, z - halfWidth, x + halfWidth, y + this.height, z + halfWidth);
    }

    protected void setRotation(float yaw, float pitch) {
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    public abstract void serverTick();

    /**
     * Updates the position history and records the current rotation into the
     * rotation history buffers.
     */
    @Override
    public void updateHistory() {
        super.updateHistory();

        this.yawHistory.add(this.rotationYaw);
        this.pitchHistory.add(this.rotationPitch);
    }

    public void clientTick() {
        // Each stage is recorded before it runs, so a stage that throws leaves its name in
        // currentProcess.
        this.setCurrentProcess(TickProcess.INCREMENT_TICKS);
        this.currentTick++;

        this.setCurrentProcess(TickProcess.UPDATE_HISTORY);
        this.updateHistory();

        this.setCurrentProcess(TickProcess.UPDATE_RIDING);
        // A dead mount is dropped so later stages and moveEntity treat the entity as unmounted.
        if (this.ridingEntity != null && this.ridingEntity.isDead()) this.ridingEntity = null;

        this.setCurrentProcess(TickProcess.SET_PREVIOUS);
        // Snapshot taken before the water and lava stages and before any movement this tick.
        this.prevDistanceWalkedModified = this.distanceWalkedModified;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevRotationPitch = this.rotationPitch;
        this.prevRotationYaw = this.rotationYaw;

        this.setCurrentProcess(TickProcess.HANDLE_WATER);
        // Water runs before lava, and lava clears fire again before deciding, so the lava stage
        // sets the final fire value.
        this.handleWaterMovement();

        this.setCurrentProcess(TickProcess.HANDLE_LAVA);
        this.fire = 0;
        // The box is passed with negative expand amounts (0.1 horizontally, 0.4 vertically) before
        // the world checks it for lava.
        this.inLava = this.getWorldObj().handleMaterialAcceleration(boundingBox.expand(-0.1D, -0.4D, -0.1D), BlockType.LAVA, this);
        if (this.isInLava()) {
            this.setOnFireFromLava();
            // Lava halves accumulated fall distance each tick, e.g. 8 becomes 4.
            this.fallDistance *= 0.5F;
        }


        this.setCurrentProcess(TickProcess.KILL_IN_VOID);
        // Entities below y = -64 are marked dead.
        if (this.posY < -64.0D) this.kill();

        // Mark the first update as complete
        this.firstUpdate = false;
    }

    protected void kill() {
        this.dead = true;
    }

    protected void setOnFireFromLava() {
        // Fire-immune entities keep their current fire value.
        if (!isImmuneToFire) fire = 15;
    }

    public boolean isPushedByWater() {
        return true;
    }

    public boolean handleWaterMovement() {
        // Shrink the box and cut its lower part slightly before the water check
        BoundingBox waterBoundingBox = boundingBox.expand(0.0D, -0.4000000059604645D, 0.0D).contract(0.001D, 0.001D, 0.001D);

        // Let the world detect water in the box and apply its flow
        boolean inWater = this.getWorldObj().handleMaterialAcceleration(waterBoundingBox, BlockType.WATER, this);

        if (inWater) {
            // Being in water resets fall distance and puts out fire.
            this.fallDistance = 0.0F;
            this.inWater = true;
            this.fire = 0;
        } else {
            this.inWater = false;
        }

        return this.inWater;
    }

    /**
     * Moves the entity by the given amounts, resolving collisions with the world.
     *
     * @param rawX the amount of movement on the X axis
     * @param rawY the amount of movement on the Y axis
     * @param rawZ the amount of movement on the Z axis
     */
    public void moveEntity(double rawX, double rawY, double rawZ) {
        // --- 1. NO-CLIP HANDLING ---
        // If the entity is in No-Clip mode, it ignores all world collisions.
        if (this.isNoClip()) {
            this.boundingBox = this.boundingBox.offset(rawX, rawY, rawZ);
            this.resetPositionToBB();
            return;
        }

        // Kept so the distance actually travelled can be measured after collisions.
        double[] preMoveCoords = {this.posX, this.posY, this.posZ};
        double deltaX = rawX, deltaY = rawY, deltaZ = rawZ;

        // --- 2. COBWEB (WEB) PHYSICS ---
        // Logic: Webs slow movement to a crawl and immediately zero out velocity momentum.
        if (this.inWeb) {
            // The web flag is consumed here; it must be set again before the next move to slow it
            // too.
            this.inWeb = false;
            deltaX *= 0.25D;
            deltaY *= 0.05000000074505806D;
            deltaZ *= 0.25D;
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
        }

        // adjusted* hold the requested deltas after web scaling; comparing them with the final
        // deltas later reveals which axes were blocked.
        double adjustedX = deltaX, adjustedY = deltaY, adjustedZ = deltaZ;

        // --- 3. SNEAKING & SHIFT-WALK ---
        // Logic: Only performed if the entity is a player on the ground.
        // Checks for ground below to prevent moving off block edges.
        boolean shouldWalkOffset = this.isOnGround() && this.isSneaking() && this instanceof ClientPlayer;

        // Each loop trims the delta by 0.05 toward zero while the box moved that far and 1 block
        // down finds nothing to stand on. For example 0.12 becomes 0.07, then 0.02, then 0,
        // stopping early once support is found. adjusted* follow the trimmed values, so this
        // trimming is not reported as a collision.
        if (shouldWalkOffset) {
            final double walkStep = 0.05D;
            while (deltaX != 0.0D && this.getWorldObj().getCollidingBoundingBoxes(entityId, this.boundingBox.offset(deltaX, -1.0D, 0.0D)).isEmpty()) {
                if (deltaX < walkStep && deltaX >= -walkStep) {
                    deltaX = 0.0D;
                } else {
                    deltaX = deltaX > 0.0D ? deltaX - walkStep : deltaX + walkStep;
                }
                adjustedX = deltaX;
            }
            while (deltaZ != 0.0D && this.getWorldObj().getCollidingBoundingBoxes(entityId, this.boundingBox.offset(0.0D, -1.0D, deltaZ)).isEmpty()) {
                if (deltaZ < walkStep && deltaZ >= -walkStep) {
                    deltaZ = 0.0D;
                } else {
                    deltaZ = deltaZ > 0.0D ? deltaZ - walkStep : deltaZ + walkStep;
                }
                adjustedZ = deltaZ;
            }
            // Diagonal pass: both axes are trimmed together while the combined offset still has no
            // support below.
            while (deltaX != 0.0D && deltaZ != 0.0D && this.getWorldObj().getCollidingBoundingBoxes(entityId, this.boundingBox.offset(deltaX, -1.0D, deltaZ)).isEmpty()) {
                if (deltaX < walkStep && deltaX >= -walkStep) {
                    deltaX = 0.0D;
                } else {
                    deltaX = deltaX > 0.0D ? deltaX - walkStep : deltaX + walkStep;
                }
                adjustedX = deltaX;
                if (deltaZ < walkStep && deltaZ >= -walkStep) {
                    deltaZ = 0.0D;
                } else {
                    deltaZ = deltaZ > 0.0D ? deltaZ - walkStep : deltaZ + walkStep;
                }
                adjustedZ = deltaZ;
            }
        }

        // --- 4. PRIMARY COLLISION SWEEP ---
        // Logic: Sweeps the BB through space to find solid world obstructions.
        List<BoundingBox> collisions = this.getWorldObj().getCollidingBoundingBoxes(entityId, this.boundingBox.addCoord(deltaX, deltaY, deltaZ));
        BoundingBox originalBB = this.boundingBox;

        // Y-Axis Sweep
        for (BoundingBox col : collisions) deltaY = col.calculateYOffset(this.boundingBox, deltaY);
        this.boundingBox = this.boundingBox.offset(0.0D, deltaY, 0.0D);
        // Counts as grounded if already on ground or if downward motion was just cut short by a
        // collision.
        boolean isGrounded = this.isOnGround() || (adjustedY != deltaY && adjustedY < 0.0D);

        // X-Axis Sweep
        for (BoundingBox col : collisions) deltaX = col.calculateXOffset(this.boundingBox, deltaX);
        this.boundingBox = this.boundingBox.offset(deltaX, 0.0D, 0.0D);

        // Z-Axis Sweep
        for (BoundingBox col : collisions) deltaZ = col.calculateZOffset(this.boundingBox, deltaZ);
        this.boundingBox = this.boundingBox.offset(0.0D, 0.0D, deltaZ);

        // --- 5. STEP HEIGHT LOGIC ---
        // Logic: Tries to step up horizontal obstructions that are within step height.
        if (this.stepHeight > 0.0F && isGrounded && (adjustedX != deltaX || adjustedZ != deltaZ)) {
            double preStepX = deltaX, preStepY = deltaY, preStepZ = deltaZ;
            BoundingBox preStepBB = this.boundingBox;

            // Restarts from the pre-sweep box and gathers boxes for a move lifted by the full step
            // height.
            this.boundingBox = originalBB;
            deltaY = this.stepHeight;
            List<BoundingBox> stepBoxes = this.getWorldObj().getCollidingBoundingBoxes(entityId, this.boundingBox.addCoord(adjustedX, deltaY, adjustedZ));
            BoundingBox stepBB = this.boundingBox;

            // Sweep upward, then move to the point of the step, then sweep down
            BoundingBox topHitBox = stepBB.addCoord(adjustedX, 0.0D, adjustedZ);
            double stepHeightTemp = deltaY;
            for (BoundingBox col : stepBoxes) stepHeightTemp = col.calculateYOffset(topHitBox, stepHeightTemp);
            stepBB = stepBB.offset(0.0D, stepHeightTemp, 0.0D);

            double stepXTemp = adjustedX;
            for (BoundingBox col : stepBoxes) stepXTemp = col.calculateXOffset(stepBB, stepXTemp);
            stepBB = stepBB.offset(stepXTemp, 0.0D, 0.0D);

            double stepZTemp = adjustedZ;
            for (BoundingBox col : stepBoxes) stepZTemp = col.calculateZOffset(stepBB, stepZTemp);
            stepBB = stepBB.offset(0.0D, 0.0D, stepZTemp);

            // Second candidate: the lift is tested against the plain box, then X and Z are swept
            // the same way.
            BoundingBox reverseBB = this.boundingBox;
            double reverseStepYTemp = deltaY;
            for (BoundingBox col : stepBoxes) reverseStepYTemp = col.calculateYOffset(reverseBB, reverseStepYTemp);
            reverseBB = reverseBB.offset(0.0D, reverseStepYTemp, 0.0D);

            double reverseStepXTemp = adjustedX;
            for (BoundingBox col : stepBoxes) reverseStepXTemp = col.calculateXOffset(reverseBB, reverseStepXTemp);
            reverseBB = reverseBB.offset(reverseStepXTemp, 0.0D, 0.0D);

            double reverseStepZTemp = adjustedZ;
            for (BoundingBox col : stepBoxes) reverseStepZTemp = col.calculateZOffset(reverseBB, reverseStepZTemp);
            reverseBB = reverseBB.offset(0.0D, 0.0D, reverseStepZTemp);

            double stepHorizontalDist = stepXTemp * stepXTemp + stepZTemp * stepZTemp;
            double reverseHorizontalDist = reverseStepXTemp * reverseStepXTemp + reverseStepZTemp * reverseStepZTemp;

            // The candidate covering more horizontal distance wins; its negated lift becomes a
            // downward move that drops the box back onto what it stepped on.
            if (stepHorizontalDist > reverseHorizontalDist) {
                deltaX = stepXTemp;
                deltaZ = stepZTemp;
                deltaY = -stepHeightTemp;
                this.boundingBox = stepBB;
            } else {
                deltaX = reverseStepXTemp;
                deltaZ = reverseStepZTemp;
                deltaY = -reverseStepYTemp;
                this.boundingBox = reverseBB;
            }

            // The downward move is clipped by the step boxes so the entity lands on the step's
            // top.
            for (BoundingBox col : stepBoxes) deltaY = col.calculateYOffset(this.boundingBox, deltaY);
            this.boundingBox = this.boundingBox.offset(0.0D, deltaY, 0.0D);

            // Keep the initial sweep if it produced at least as much horizontal movement
            if (preStepX * preStepX + preStepZ * preStepZ >= deltaX * deltaX + deltaZ * deltaZ) {
                deltaX = preStepX;
                deltaY = preStepY;
                deltaZ = preStepZ;
                this.boundingBox = preStepBB;
            }
        }

        // --- 6. STATE RESOLUTION ---
        this.resetPositionToBB();

        // Detect if a horizontal or vertical collision actually occurred during the final sweep
        this.isCollidedHorizontally = adjustedX != deltaX || adjustedZ != deltaZ;
        this.isCollidedVertically = adjustedY != deltaY;
        // On ground only when a downward move was stopped; a blocked upward move sets the vertical
        // flag but not onGround.
        this.onGround = this.isCollidedVertically && adjustedY < 0.0D;
        this.isCollided = this.isCollidedHorizontally || this.isCollidedVertically;

        // --- 7. BOUNDARY BLOCK INTERACTION ---
        int footX = MathHelper.floor_double(this.posX);
        // Probes 0.2 below the feet, so posY 64.0 floors 63.8 to block row 63, the block being
        // stood on.
        int footY = MathHelper.floor_double(this.posY - 0.20000000298023224D);
        int footZ = MathHelper.floor_double(this.posZ);

        BlockPos primaryPos = new BlockPos(footX, footY, footZ);
        ClientBlock standingOn = this.getWorldObj().getBlockAt(primaryPos);

        // Entities standing on fences or walls use the block below the air block
        if (standingOn.getId() == BlockType.AIR.getId()) {
            BlockPos secondaryPos = primaryPos.down();
            ClientBlock supportBlock = this.getWorldObj().getBlockAt(secondaryPos);
            if (supportBlock instanceof ClientBlockFence || supportBlock instanceof ClientBlockCobbleWall || supportBlock instanceof ClientBlockFenceGate) {
                standingOn = supportBlock;
                primaryPos = secondaryPos;
            }
        }

        // Receives the final vertical delta after collision and stepping.
        this.updateFallState(deltaY, this.isOnGround(), standingOn, primaryPos);

        // Motion is cleared only on blocked axes; a blocked vertical move, whether landing or
        // hitting a ceiling, calls onLanded on the standing block.
        if (adjustedX != deltaX) this.motionX = 0.0D;
        if (adjustedZ != deltaZ) this.motionZ = 0.0D;
        if (adjustedY != deltaY) standingOn.onLanded(this.getWorldObj(), this);

        // --- 8. DISTANCE & FOOTSTEPS ---
        if (this.canTriggerWalking() && !shouldWalkOffset && this.ridingEntity == null) {
            double travelDX = this.posX - preMoveCoords[0];
            double travelDY = this.posY - preMoveCoords[1];
            double travelDZ = this.posZ - preMoveCoords[2];

            // Vertical travel counts toward step distance only while standing on a ladder.
            if (standingOn.getId() != BlockType.LADDER.getId()) travelDY = 0.0D;

            if (standingOn != null && this.onGround) {
                standingOn.onEntityCollidedWithBlock(this.getWorldObj(), primaryPos.getX(), primaryPos.getY(), primaryPos.getZ(), this);
            }

            // Distances are scaled by 0.6, so 0.5 blocks of horizontal travel adds 0.3.
            this.distanceWalkedModified += MathHelper.sqrt_double(travelDX * travelDX + travelDZ * travelDZ) * 0.6D;
            this.distanceWalkedOnStepModified += MathHelper.sqrt_double(travelDX * travelDX + travelDY * travelDY + travelDZ * travelDZ) * 0.6D;

            // Sets the threshold one above the current whole distance, e.g. 3.4 past a threshold
            // of 3 gives 4; nothing changes while over air.
            if (this.distanceWalkedOnStepModified > this.nextStepDistance && standingOn.getId() != BlockType.AIR.getId()) {
                this.nextStepDistance = (int) this.distanceWalkedOnStepModified + 1;
            }
        }

        // Errors from block callbacks are printed and swallowed so movement still finishes.
        try {
            this.doBlockCollisions();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The box is inset by 0.001 on every side so blocks only touching a face are excluded; every
     * block in the inclusive range is notified.
     */
    protected void doBlockCollisions() {
        BlockPos minPos = new BlockPos(
                (this.boundingBox.minX + 0.001D),
                (this.boundingBox.minY + 0.001D),
                (this.boundingBox.minZ + 0.001D)
        );
        BlockPos maxPos = new BlockPos(
                (this.boundingBox.maxX - 0.001D),
                (this.boundingBox.maxY - 0.001D),
                (this.boundingBox.maxZ - 0.001D)
        );

        for (int i = minPos.getX(); i <= maxPos.getX(); ++i) {
            for (int j = minPos.getY(); j <= maxPos.getY(); ++j) {
                for (int k = minPos.getZ(); k <= maxPos.getZ(); ++k) {
                    ClientBlock block = this.getWorldObj().getBlockAt(i, j, k);
                    block.onEntityCollidedWithBlock(this.getWorldObj(), i, j, k, block, this);
                }
            }
        }
    }

    /**
     * Sets the width and height of the entity.
     */
    protected void setSize(float width, float height) {
        // Resizes only on an actual change, keeping the min corner fixed and extending the box
        // from it.
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;

            this.boundingBox = new BoundingBox(
                    this.boundingBox.minX,
                    this.boundingBox.minY,
                    this.boundingBox.minZ,
                    this.boundingBox.minX + this.width,
                    this.boundingBox.minY + this.height,
                    this.boundingBox.minZ + this.width
            );
        }
    }

    protected abstract boolean canTriggerWalking();

    /**
     * Landing resets fall distance; moving down while airborne adds the drop, e.g. y = -0.5 adds
     * 0.5; rising or no vertical movement leaves it unchanged.
     */
    protected void updateFallState(double y, boolean onGroundIn, ClientBlock blockIn, BlockPos pos) {
        if (onGroundIn) {
            if (this.fallDistance > 0.0F) {
                this.fallDistance = 0.0F;
            }
        } else if (y < 0.0D) {
            this.fallDistance = (float) (this.fallDistance - y);
        }
    }

    /**
     * Inverse of setPosition's box layout: X and Z from the box centre, Y from its bottom.
     */
    protected void resetPositionToBB() {
        this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0D;
        this.posY = this.boundingBox.minY;
        this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0D;
    }

    /**
     * Called from the constructor to establish the initial width, height and box.
     */
    public abstract void setSize();

    public float predictedPitch(int ticks) {
        // With fewer than two samples or zero ticks the current angle is returned unchanged.
        return (this.pitchHistory.size() < 2 || ticks == 0) ? this.rotationPitch : predictAngle(this.pitchHistory, ticks);
    }

    public float predictedYaw(int ticks) {
        return (this.yawHistory.size() < 2 || ticks == 0) ? this.rotationYaw : predictAngle(this.yawHistory, ticks);
    }

}
