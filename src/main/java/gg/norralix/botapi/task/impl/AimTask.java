/*
 * Turns the bot's yaw and pitch once per tick toward whatever matters most at that moment: the
 * next path node under A*, a healing pot throw, eating away from the target, a rod, bow, debuff or
 * pearl shot, or the target itself. tick tries these in a fixed order and stops at the first that
 * returns true. Close-range aiming steps the view toward the target at a speed built from distance
 * and angle error. It then adds random spread based on the configured accuracy.
 */
package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.simulation.EntityDebuffPotionSimulator;
import gg.norralix.botapi.entity.simulation.EntityHealthPotionSimulator;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.inventory.action.ItemUsage;
import gg.norralix.botapi.inventory.item.Material;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.ProjectileHelper;
import gg.norralix.botapi.pathfinding.PathfinderType;
import gg.norralix.botapi.task.Simulatable;
import gg.norralix.botapi.task.Task;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public class AimTask implements Task, Simulatable {

	/**
	 * Yaw error from the previous faceTarget call, used to detect the error growing between ticks.
	 */
	private double lastYawDiff;

	@Override
	public void tick() {
		if (faceDestinationNode())
			return;
		// Nothing below runs while the inventory is open, a health pot is being thrown, or A*
		// pathing is active.
		boolean freeToAim = !fakePlayer.isInventoryOpen() && !fakePlayer.isHealthThrowing()
				&& fakePlayer.getPathfinderType() != PathfinderType.A_STAR;
		if (freeToAim) {
			if (faceAwayToPot())
				return;

			ClientEntityLiving target = fakePlayer.getTarget();

			if (faceAwayToEat(target))
				return;

			if (target == null)
				return;

			if (faceTargetWithRod(target))
				return;

			if (faceTargetWithBow(target))
				return;

			if (faceTargetWithDebuff(target))
				return;

			if (faceTargetWithPearl(target))
				return;

			if (faceTargetDirect(target))
				return;

			faceTarget(target);
		}
	}

	public boolean faceDestinationNode() {
		// Takes priority over all other aiming, turning only the yaw toward the destination node
		// while A* pathing is active.
		if (fakePlayer.getDestinationNode() != null && fakePlayer.getPathfinderType() == PathfinderType.A_STAR) {
			float yaw = MathHelper.getYawTowards(fakePlayer, fakePlayer.getDestinationNode());
			fakePlayer.setRotationYaw(getRotation(fakePlayer.getRotationYaw(), yaw));
			return true;
		}
		return false;
	}

	public boolean faceTargetWithRod(final @NonNull ClientEntity target) {
		if (fakePlayer.shouldRod(target)) {
			float[] angles = ProjectileHelper.getBowAndRodAngles(fakePlayer);
			fakePlayer.setRotationYaw(getRotation(fakePlayer.getRotationYaw(), angles[0]));
			fakePlayer.setRotationPitch(getRotation(fakePlayer.getRotationPitch(), angles[1]));
			return true;
		}
		return false;
	}

	public boolean faceTargetWithBow(final @NonNull ClientEntity target) {
		// Holding a bow is enough; the angles come from the player state alone, not from the
		// target argument.
		if (fakePlayer.getInventory().isHolding(Material.BOW)) {
			float[] angles = ProjectileHelper.getBowAndRodAngles(fakePlayer);

			fakePlayer.setRotationYaw(getRotation(fakePlayer.getRotationYaw(), angles[0]));
			fakePlayer.setRotationPitch(getRotation(fakePlayer.getRotationPitch(), angles[1]));
			return true;
		}
		return false;
	}

	public boolean faceTargetWithDebuff(final @NonNull ClientEntity target) {
		if (fakePlayer.hasDebuffPot()) {

			// The angles arrive asynchronously, so the rotation is applied whenever the future
			// completes, while true is returned at once and later aim steps are skipped this tick.
			EntityDebuffPotionSimulator.getAnglesTarget(fakePlayer, target).thenAccept(angles -> {
				fakePlayer.setRotationYaw(getRotation(fakePlayer.getRotationYaw(), angles[0]));
				fakePlayer.setRotationPitch(getRotation(fakePlayer.getRotationPitch(), angles[1]));
			});
			return true;
		}
		return false;
	}

	public boolean faceTargetWithPearl(final @NonNull ClientEntityLiving target) {
		if (fakePlayer.shouldPearl(target)) {
			float[] angles = ProjectileHelper.getBowAndRodAngles(fakePlayer);
			fakePlayer.setRotationYaw(getRotation(fakePlayer.getRotationYaw(), angles[0]));
			fakePlayer.setRotationPitch(getRotation(fakePlayer.getRotationPitch(), angles[1]));
			return true;
		}
		return false;
	}

	public boolean faceAwayToPot() {
		if (fakePlayer.hasHealthPot()) {
			EntityHealthPotionSimulator.getAngles(fakePlayer).thenAccept(angles -> {
				float yaw = angles[0];
				float pitch = angles[1];
				fakePlayer.setRotationYaw(getRotation(fakePlayer.getRotationYaw(), yaw));
				fakePlayer.setRotationPitch(getRotation(fakePlayer.getRotationPitch(), pitch));
			});
			return true;
		}
		return false;
	}

	public boolean faceAwayToEat(final @Nullable ClientEntity target) {
		if (fakePlayer.getItemUsage() == ItemUsage.CONSUMING && target != null) {
			// Index 1 of getAngles is the yaw to the target; adding 180 turns the bot's back to
			// it.
			fakePlayer.setRotationYaw(getRotation(fakePlayer.getRotationYaw(),
					MathHelper.getAngles(fakePlayer, target)[1] + 180));
			return true;
		}
		return false;
	}

	public boolean faceTargetDirect(final @NonNull ClientEntity target) {
		// Example: with reach 3, any target farther than 6 blocks is faced instantly, without the
		// smoothing of faceTarget.
		if (fakePlayer.distance3DTo(target) > fakePlayer.getConfiguration().getReach() * 2.0F) {
			float[] optimalAngles = MathHelper.getAngles(fakePlayer, target);
			fakePlayer.setRotationYaw(optimalAngles[1]);
			fakePlayer.setRotationPitch(optimalAngles[0]);
			return true;
		}
		return false;
	}

	public boolean faceTarget(final @NonNull ClientEntity target) {
		float[] optimalAngles = MathHelper.getAngles(fakePlayer, target);

		double yawDiff = Math.abs(
				MathHelper.calculateAngleDifference(fakePlayer.getRotationYaw(), optimalAngles[1]));
		double pitchDiff = Math.abs(MathHelper.calculateAngleDifference(fakePlayer.getRotationPitch(), optimalAngles[0]));

		double distX = Math.abs(fakePlayer.getPosX() - target.getPosX());
		double distZ = Math.abs(fakePlayer.getPosZ() - target.getPosZ());
		double distanceHorizontal = MathHelper.sqrt_double(distX * distX + distZ * distZ);

		double yawSpeed = calculateHorizontalAimSpeed(distanceHorizontal, yawDiff);
		double pitchSpeed = calculateVerticalAimSpeed(pitchDiff);

		// Positive only when the yaw error grew since the last tick, e.g. 12 after 8 gives 4; it
		// both raises the yaw step and bounds the pitch offset.
		float yawSpeedIncrease = (float) Math.max(0, yawDiff - lastYawDiff);

		fakePlayer.setRotationYaw(getRotationTarget(fakePlayer.getRotationYaw(), optimalAngles[1],
				(float) Math.abs(yawSpeed * fakePlayer.getConfiguration().getAimConfiguration().getHorizontalAimSpeed() * 2),
				fakePlayer.getConfiguration().getAimConfiguration().getHorizontalAimAccuracy(),
				yawSpeedIncrease));

		float verticalAimAccuracy = fakePlayer.getConfiguration().getAimConfiguration().getVerticalAimAccuracy();

		// Example: vertical accuracy 0.8 and increase 0.1 give clamp(0.2, -0.1, 0.1) = 0.1, a 1
		// degree offset; with no increase the offset is 0.
		float offsetMultiplier = MathHelper.clamp_float(1.0F - verticalAimAccuracy, -yawSpeedIncrease, yawSpeedIncrease);
		float offset = 10F * offsetMultiplier;
		float pitch = optimalAngles[0] + offset;
		fakePlayer.setRotationPitch(getRotationTarget(fakePlayer.getRotationPitch(), pitch,
				(float) Math
						.abs(pitchSpeed * fakePlayer.getConfiguration().getAimConfiguration().getVerticalAimSpeed() * 2),
				verticalAimAccuracy, 0));

		lastYawDiff = yawDiff;
		return true;
	}

	public double calculateHorizontalAimSpeed(double distHorizontal, double yawDiff) {
		double yawDiffFactor = 1;
		double distHorizontalFactor = 1;

		// Keeps 5d - 1 above zero, since at d = 0.2 the denominator would be zero. Example: d = 3
		// and a yaw error of 30 give 10/14 + 2 + 6, about 8.71.
		if (distHorizontal <= 0.2)
			distHorizontal = 0.21;
		// 10 / (5x-1)+2(d)
		double distanceFactorEquation = 10 / ((5 * distHorizontal) - 1) + 2;
		double diffFactorEquation = yawDiff / 5;
		return (distHorizontalFactor * distanceFactorEquation) + (yawDiffFactor * diffFactorEquation);
	}

	public double calculateVerticalAimSpeed(double pitchDiff) {
		double pitchDiffFactor = 1;
		// Example: a 10 degree pitch error gives a speed of 4.
		double diffFactorEquation = (2 * pitchDiff) / 5;
		return pitchDiffFactor * diffFactorEquation;
	}

	public float getRotationTarget(float current, float target, float turnSpeed, float accuracy, float speedIncrease) {
		float difference = MathHelper.calculateAngleDifference(current, target);
		float adjustedTurnSpeed = turnSpeed + speedIncrease;
		// Outside the step, the angle moves by exactly turnSpeed + speedIncrease toward the
		// target; within it, accuracy of 1 or more lands exactly on the target.
		if (Math.abs(difference) > adjustedTurnSpeed)
			return current + (Math.signum(difference) * adjustedTurnSpeed);
		else if (accuracy >= 1.0F)
			return target;
		// The floor of 0.01 caps the spread at 300; accuracy 0.5 gives a Gaussian around the
		// target with spread 6.
		accuracy = (float) Math.max(0.01, accuracy);
		float deviation = 3.0F / accuracy;
		return (float) fakePlayer.getRandom().nextGaussian(target, deviation);
	}

	public float getRotation(float current, float target) {
		float difference = MathHelper.calculateAngleDifference(current, target);
		// Because the limit equals the whole difference, the comparison below fails and the target
		// angle is returned, so callers snap straight to it.
		float adjustedTurnSpeed = Math.abs(difference);
		if (Math.abs(difference) > adjustedTurnSpeed)
			return current + (Math.signum(difference) * adjustedTurnSpeed);
		else
			return target;
	}

	@Override
	public boolean onEvent(final InternalFakePlayerEvent event) {
		return false;
	}

	public AimTask(final FakePlayer fakePlayer) {
		this.fakePlayer = fakePlayer;
	}

	final FakePlayer fakePlayer;

	/**
	 * Aiming runs only from tick; frame does nothing.
	 */
	@Override
	public void frame() {
	}
}
