package gg.norralix.botapi.entity.simulation;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.entity.player.self.simulation.SimulatedFakePlayer;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.Positionable;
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

/**
 * Simulates a thrown splash potion tick by tick next to a simulated copy of the fake player, so
 * the landing spot can be judged against where the player will be.
 */
public class EntityHealthPotionSimulator extends Positionable {
	final SimulatedFakePlayer playerSimulator;
	int ticksToLand = 0;
	private int xTile;
	private int yTile;
	private int zTile;
	final FakePlayer fakePlayer;
	private double motX;
	private double motY;
	private double motZ;
	Result result = Result.CONTINUE;

	public EntityHealthPotionSimulator(final FakePlayer fakePlayer, final float yaw, final float pitch) {
		this.fakePlayer = fakePlayer;
		playerSimulator = new SimulatedFakePlayer(fakePlayer);
		// advance the player simulation by the tick latency
		playerSimulator.tick(fakePlayer.getTickLatency(), fakePlayer.getTickLatency());
		setPosition(fakePlayer.getLastReportedPosX(),
				fakePlayer.getLastReportedPosY() + fakePlayer.getEyeHeight(),
				fakePlayer.getLastReportedPosZ());
		final float yawRad = MathHelper.toRadians(yaw);
		final float pitchRad = MathHelper.toRadians(pitch);
		// The spawn point moves 0.16 sideways along the yaw and 0.1 down from eye height.
		posX -= MathHelper.cos(yawRad) * 0.16F;
		posY -= 0.10000000149011612;
		posZ -= MathHelper.sin(yawRad) * 0.16F;
		setPosition(posX, posY, posZ);
		final float multiplier = 0.4F;
		motX = -MathHelper.sin(yawRad) * MathHelper.cos(pitchRad) * multiplier;
		motZ = MathHelper.cos(yawRad) * MathHelper.cos(pitchRad) * multiplier;
		// The throw leaves 20 degrees above the given pitch; with pitch 0, motY is -sin(-20°) *
		// 0.4, about +0.137, so upward.
		motY = -MathHelper.sin(MathHelper.toRadians(pitch + pitchOffset())) * multiplier;
		// shoot() normalises the vector, so the 0.4 multiplier only fixes the direction and the
		// speed is always power().
		shoot(motX, motY, motZ, power());
	}

	protected float pitchOffset() {
		return -20.0f;
	}

	protected float power() {
		return 0.5F;
	}

	protected float gravity() {
		return 0.05F;
	}

	public void shoot(double motX, double motY, double motZ, final float power) {
		final float magnitude = MathHelper.sqrt_double(motX * motX + motY * motY + motZ * motZ);
		motX /= magnitude;
		motY /= magnitude;
		motZ /= magnitude;
		motX *= power;
		motY *= power;
		motZ *= power;
		this.motX = motX;
		this.motY = motY;
		this.motZ = motZ;
	}

	/**
	 * Runs the simulation until it stops or the tick limit is reached.
	 *
	 * @return the finished simulator
	 */
	public static EntityHealthPotionSimulator start(final FakePlayer fakePlayer, final float yaw, final float pitch) {
		final EntityHealthPotionSimulator simulator = new EntityHealthPotionSimulator(fakePlayer, yaw, pitch);
		int iterations = 0;

		while ((simulator.result = simulator.tick()) == Result.CONTINUE && iterations++ < 100);

		return simulator;
	}

	/**
	 * True when the splash reaches the simulated player with intensity above 0.5 and does not also
	 * reach the target.
	 */
	public boolean splashesExcludeTarget(final SimulatedFakePlayer playerSimulator) {
		final ClientEntity target = fakePlayer.getTarget();
		final double distance = distance3DToSq(playerSimulator);

		if (distance < 16.0) {
			// Intensity above 0.5 means a distance under 2 blocks, so the check against 16 never
			// decides alone; at distance 1.5 intensity is 0.625.
			final double intensity = 1.0 - Math.sqrt(distance) / 4.0;
			if (intensity > 0.5) {
				return target == null ? true : !aimedOnTarget(target);
			}
		}

		return false;
	}

	/**
	 * Asynchronously calculates the optimal angles for health potion throwing
	 *
	 * @param fakePlayer The FakePlayer to aim from
	 * @return CompletableFuture containing optimal [yaw, pitch] angles
	 */
	public static CompletableFuture<float[]> getAngles(final FakePlayer fakePlayer) {
		// Each pitch tried rebuilds a full simulation, so this work runs on the plugin executor.
		return CompletableFuture.supplyAsync(() -> {
			// Yaw: target angle + 180, or the current yaw without a target
			final ClientEntity target = fakePlayer.getTarget();
			final float yaw = target != null
					? MathHelper.getAngles(fakePlayer, target)[1] + 180
					: fakePlayer.getRotationYaw();

			// Find optimal pitch using univariate optimization
			return optimizePitch(fakePlayer, yaw);
		}, BotAPIBase.getPlugin().getExecutor());
	}

	/**
	 * Uses Apache Commons Math's BrentOptimizer to find the optimal pitch angle
	 *
	 * @param fakePlayer The FakePlayer
	 * @param yaw        The yaw angle (pre-determined)
	 * @return [yaw, optimal pitch]
	 */
	private static float[] optimizePitch(final FakePlayer fakePlayer, final float yaw) {
		// Objective function: cost of throwing at the given pitch
		final UnivariateFunction objective = new UnivariateFunction() {
			@Override
			public double value(final double pitch) {
				final EntityHealthPotionSimulator simulator = EntityHealthPotionSimulator
						.start(fakePlayer, yaw, (float) pitch);

				// Cost is the tick count for a HIT, preferring faster hits; a miss costs more the
				// farther from the player it ends, so the search is led toward the pitches that hit
				return simulator.result == Result.HIT
						? simulator.getTicksToLand()
						: 1000000.0 + simulator.distance3DTo(simulator.getPlayerSimulator());
			}
		};

		// Brent optimizer finds minimum of univariate functions
		final BrentOptimizer optimizer = new BrentOptimizer(1e-10, 1e-14);

		// Search for pitch between -90 and 90 degrees
		final UnivariatePointValuePair result = optimizer.optimize(
				new MaxEval(1000),
				new UnivariateObjectiveFunction(objective),
				GoalType.MINIMIZE, // We're minimizing (cost)
				new SearchInterval(-90.0, 90.0));

		// The best point is returned whether or not it produced a HIT; with none, it is the throw
		// that ends nearest the player.
		final double optimalPitch = result.getPoint();

		return new float[]{yaw, (float) optimalPitch};
	}

	/**
	 * Same radius rule as splashesExcludeTarget: true only within 2 blocks of the target.
	 */
	public boolean aimedOnTarget(final ClientEntity target) {
		final double distance = distance3DToSq(target);
		if (distance < 16.0) {
			final double intensity = 1.0 - Math.sqrt(distance) / 4.0;
			if (intensity > 0.5) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Each tick checks for a block at the current position, then checks the player, then moves and
	 * applies drag before gravity; motY 0.2 becomes 0.198, then 0.148.
	 */
	public Result tick() {

		xTile = MathHelper.floor_double(posX);
		yTile = MathHelper.floor_double(posY);
		zTile = MathHelper.floor_double(posZ);

		// The tick is counted even when it ends in HIT or MISS.
		ticksToLand++;

		// Advance the player simulation alongside the potion
		playerSimulator.tick();

		final int blockId = fakePlayer.getWorldObj().getTypeAt(xTile, yTile, zTile);

		if (blockId != BlockType.AIR.getId()) {

			final ClientBlock block = fakePlayer.getWorldObj().getBlockAt(xTile, yTile, zTile, blockId);

			final BoundingBox collisionBoundingBox = block.getCollisionBoundingBox(fakePlayer.getWorldObj(), xTile,
					yTile, zTile, block);

			if (collisionBoundingBox != null && collisionBoundingBox.isVecInside(posX, posY, posZ)) {
				// Hit Block so halt simulation
				return splashesExcludeTarget(playerSimulator) ? Result.HIT : Result.MISS;
			}
		}

		final double nextLocX = posX + motX;
		final double nextLocY = posY + motY;
		final double nextLocZ = posZ + motZ;

		// Check current or next position collision with the simulated player
		if (playerSimulator.getBoundingBox().isVecInside(posX, posY, posZ) || playerSimulator.getBoundingBox()
				.isVecInside(nextLocX, nextLocY, nextLocZ)) {
			// Hit Player so halt simulation
			return Result.HIT;
		}

		posX += motX;
		posY += motY;
		posZ += motZ;

		final float drag = 0.99f;
		motX *= drag;
		motY *= drag;
		motZ *= drag;

		// gravity
		motY -= gravity();

		this.setPosition(posX, posY, posZ);

		return Result.CONTINUE;
	}

	public SimulatedFakePlayer getPlayerSimulator() {
		return playerSimulator;
	}

	public int getTicksToLand() {
		return ticksToLand;
	}

	public Result getResult() {
		return result;
	}
}
