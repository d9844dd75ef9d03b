/*
 * Base for living entity mirrors: it keeps potion effects keyed by id, records when and by whom it
 * was last hit, and answers geometry queries for aiming and reach. clientTick runs the parent
 * tick, then prunes effects; getLevel reads those effects to scale getMaxSprintingSpeedPerTick.
 * onDamage stamps lastHit and picks lastAttackerUUID from the world's living entities, weighting
 * close ones with angleMultiplierTo. Subclasses supply the eye height that getPositionEyes and
 * canHit use as the ray origin.
 */
package gg.norralix.botapi.entity.living;

import gg.norralix.botapi.effect.PotionEffect;
import gg.norralix.botapi.effect.PotionEffectType;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.MovingObjectPosition;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.thread.TickProcess;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.ClientBlock;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.UUID;

import org.eclipse.jdt.annotation.NonNull;

public abstract class ClientEntityLiving extends ClientEntity {
	final Int2ObjectOpenHashMap<PotionEffect> effects = new Int2ObjectOpenHashMap<>();

	/**
	 * Wall-clock milliseconds of the last onDamage call; it stays 0 until the first hit, so
	 * timeSinceLastHit then returns the whole current epoch time.
	 */
	long lastHit = 0;
	UUID lastAttackerUUID;

	public ClientEntityLiving(ClientWorld worldObj, UUID uuid) {
		super(worldObj, uuid);
	}

	public long timeSinceLastHit() {
		return System.currentTimeMillis() - getLastHit();
	}

	@Override
	public void clientTick() {
		super.clientTick();
		this.setCurrentProcess(TickProcess.TICK_EFFECTS);
		// The predicate calls onUpdate on each effect, and entries for which it returns false are
		// removed from the map itself through its entry set.
		this.getEffects().int2ObjectEntrySet().removeIf(e -> !e.getValue().onUpdate());
	}

	public int getLevel(int potionId) {
		// Keys are unique in the map, so at most one entry matches: the result is amplifier + 1
		// for that effect, or 0 when it is absent, e.g. amplifier 1 gives level 2.
		return this.getEffects().int2ObjectEntrySet().stream().filter(e -> e.getIntKey() == potionId)
				.mapToInt(e -> e.getValue().getAmplifier() + 1).sum();
	}

	public abstract float getEyeHeight();

	public abstract void finishedConsuming();

	public double getMaxSprintingSpeedPerTick() {
		// 0.21585 * 1.3 = 0.280605; Speed level 2 (1.4) alone gives about 0.3928, and Slowness
		// level 2 (0.7) alone about 0.1964; from Slowness level 7 the slow factor drops below
		// zero.
		double baseSpeed = 0.21585;
		baseSpeed *= 1.3;
		float speedModifier = 1.0f + 0.2f * this.getLevel(PotionEffectType.SPEED.getId());
		float slowModifier = 1.0f - 0.15f * this.getLevel(PotionEffectType.SLOW.getId());
		return baseSpeed * speedModifier * slowModifier;
	}

	/**
	 * Picks the likely attacker among other living entities. Within 3 blocks, distance is scaled
	 * by the facing multiplier, so entities this one faces away from count as closer.
	 */
	public void onDamage() {
		this.setLastHit(System.currentTimeMillis());

		// lastAttackerUUID carries over from earlier calls, so the previous attacker is the
		// starting candidate; with no other living entity present it is left unchanged.
		for (ClientEntityLiving e : this.getWorldObj().getLivingEntities()) {
			if (e == this) {
				continue;
			}

			// With no stored attacker, the first other entity seen is taken without any distance
			// check, and later entities then compete with it.
			if (this.lastAttackerUUID == null) {
				this.lastAttackerUUID = e.getUuid();
				continue;
			}

			ClientEntityLiving lastAttacker = this.getWorldObj().getLivingEntity(this.lastAttackerUUID);
			// If the stored attacker has left the world, this entity takes its place.
			if (lastAttacker == null) {
				this.lastAttackerUUID = e.getUuid();
				continue;
			}

			double distance3DTo = this.distance3DTo(e);
			double distance3DToLastAttacker = this.distance3DTo(lastAttacker);

			// Example: an entity 2 blocks ahead (multiplier 1) stays at 2, while one 2.5 blocks
			// directly behind (multiplier 0) scores 0 and wins; entities at 3 or more keep their
			// raw distance.
			if (distance3DTo < 3) {
				distance3DTo *= this.angleMultiplierTo(e);
			}
			if (distance3DToLastAttacker < 3) {
				distance3DToLastAttacker *= this.angleMultiplierTo(lastAttacker);
			}

			if (distance3DTo < distance3DToLastAttacker) {
				this.lastAttackerUUID = e.getUuid();
			}
		}
	}

	/**
	 * Turns the yaw gap to the target (index 1 of getAngles) into a factor: 0 degrees gives 1, 90
	 * gives 0.5 and 180 gives 0.
	 */
	public float angleMultiplierTo(final @NonNull ClientEntityLiving target) {
		return 1f
				- Math.abs(MathHelper.calculateAngleDifference(this.getRotationYaw(), MathHelper.getAngles(this, target)[1]))
						/ 180f;
	}

	public Vector3D getPositionEyes() {
		return new Vector3D(this.getPosX(), this.getPosY() + this.getEyeHeight(), this.getPosZ());
	}

	/**
	 * Casts a ray of length reach from the eyes along the look direction. The target box is grown
	 * 0.1 on each side, and any block between the eyes and the box refuses the hit.
	 */
	public boolean canHit(final @NonNull ClientEntity target, float reach) {
		Vector3D eyePositionVector = this.getPositionEyes();
		Vector3D eyeDirectionVector = MathHelper.getVectorForRotation(this.getRotationPitch(), this.getRotationYaw());
		Vector3D resultantVector = eyePositionVector.addVector(eyeDirectionVector.xCoord * reach,
				eyeDirectionVector.yCoord * reach, eyeDirectionVector.zCoord * reach);
		float borderSize = 0.1f;
		BoundingBox targetBoundingBox = target.getBoundingBox().expand(borderSize, borderSize, borderSize);
		// intercept is null when the ray misses the grown box; the block check then runs to the
		// ray's end instead of the hit point.
		MovingObjectPosition intercept = targetBoundingBox
				.calculateIntercept(eyePositionVector, resultantVector);
		if (this.getWorldObj().isBlocksBetween(reach, eyePositionVector,
				intercept != null ? intercept.hitVec : resultantVector)) {
			return false;
		} else {
			// With the eyes already inside the grown box, any non-negative reach counts as a hit
			// without needing an intercept.
			if (targetBoundingBox.isVecInside(eyePositionVector)) {
				if (reach >= 0.0) {
					return true;
				}
			} else if (intercept != null) {
				double distance = eyePositionVector.distanceTo(intercept.hitVec);
				// A reach of exactly 0 accepts the intercept whatever its distance.
				if (distance <= reach || reach == 0.0D) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void updateFallState(double y, boolean onGroundIn, ClientBlock blockIn, BlockPos pos) {
		if (!this.isInWater()) {
			this.handleWaterMovement();
		}
		super.updateFallState(y, onGroundIn, blockIn, pos);
	}

	public float angleDistanceLookingAway(@NonNull ClientEntity target) {
		// Adding 180 gives the yaw pointing straight away from the target, so the result is 0 when
		// facing directly away and grows as the view turns toward it.
		float targetYaw = MathHelper.getAngles(this, target)[1] + 180f;
		float diff = MathHelper.calculateAngleDifference(this.getRotationYaw(), targetYaw);
		return Math.abs(diff);
	}

	public boolean isLookingAway(@NonNull ClientEntity entity, float deviation) {
		return this.angleDistanceLookingAway(entity) < deviation;
	}

	public boolean isLookingAway(@NonNull ClientEntity entity) {
		// The default tolerance is 5 degrees, the same fixed threshold that isLookingTowards uses.
		return this.isLookingAway(entity, 5f);
	}

	public boolean isLookingTowards(@NonNull ClientEntity entity) {
		float targetYaw = MathHelper.getAngles(this, entity)[1];
		float diff = MathHelper.calculateAngleDifference(this.getRotationYaw(), targetYaw);
		return Math.abs(diff) < 5f;
	}

	// Getters/Setters
	public Int2ObjectOpenHashMap<PotionEffect> getEffects() {
		return this.effects;
	}

	public long getLastHit() {
		return this.lastHit;
	}

	public void setLastHit(final long lastHit) {
		this.lastHit = lastHit;
	}

	public UUID getLastAttackerUUID() {
		return this.lastAttackerUUID;
	}

}
