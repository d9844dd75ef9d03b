/*
 * Simulates a thrown splash potion with the server's own potion physics to find where it lands and
 * which pitch to throw it at. Each static start method builds a simulator and ticks it until the
 * overridden impact handler records a landing point, or until 5000 ticks have passed. For
 * simulators built from a yaw and pitch, splashes runs a PlayerSimulator for the same number of
 * ticks and checks whether the player ends up within splash range. getAngles and getAnglesTarget
 * binary-search integer pitches and run one full simulation per candidate.
 */
package gg.norralix.botapi.entity.simulation;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.projectile.ProjectileHelper;
import gg.norralix.botapi.math.vector.Vec3;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_8_R3.EntityPotion;
import net.minecraft.server.v1_8_R3.MovingObjectPosition;

public class EntityPotionSimulator extends EntityPotion {

  /**
   * Null until impact. While it is null, the distance methods return 0 and aimedOnTarget returns
   * false.
   */
  Vec3 landingLocation = null;

  public long ticksToLand = 0;

  /**
   * Set only by the impact handler, and it ends the tick loops in start.
   */
  boolean done = false;

  /**
   * Created and started with the player's tick latency in the yaw/pitch constructor. The data
   * constructor leaves it null.
   */
  PlayerSimulator playerSimulator;

  public EntityPotionSimulator(FakePlayer fakePlayer, int data) {
    // The launch comes entirely from EntityPotion's own constructor, using the thrower's
    // server-side entity.
    super(fakePlayer.getServerSide().getWorld(), fakePlayer.getServerSide(), data);
  }

  public EntityPotionSimulator(FakePlayer fakePlayer, float yaw, float pitch) {
    super(fakePlayer.getServerSide().getWorld());
    this.shooter = fakePlayer.getServerSide();
    this.projectileSource = fakePlayer.getServerSide().getBukkitEntity();
    this.setSize(0.25F, 0.25F);

    this.playerSimulator = new PlayerSimulator(fakePlayer);
    this.playerSimulator.start(fakePlayer.getTickLatency());

    // The potion starts at the thrower's eye height. The next lines shift it 0.16 sideways along
    // the yaw and 0.1 down.
    this.setPositionRotation(fakePlayer.posX, fakePlayer.posY + fakePlayer.getEyeHeight(),
        fakePlayer.posZ, yaw, pitch);
    // Angles are converted from degrees to radians as angle / 180 * pi.
    this.locX -= MathHelper.cos(this.yaw / 180.0F * 3.1415927F) * 0.16F;
    this.locY -= 0.10000000149011612D;
    this.locZ -= MathHelper.sin(this.yaw / 180.0F * 3.1415927F) * 0.16F;
    this.setPosition(this.locX, this.locY, this.locZ);
    float speed = 0.4F;
    this.motX =
        -MathHelper.sin(this.yaw / 180.0F * 3.1415927F)
            * MathHelper.cos(this.pitch / 180.0F * 3.1415927F) * speed;
    this.motZ =
        MathHelper.cos(this.yaw / 180.0F * 3.1415927F)
            * MathHelper.cos(this.pitch / 180.0F * 3.1415927F) * speed;
    // l() is the pitch offset, j() the throw velocity of the potion
    this.motY = -MathHelper.sin((this.pitch + this.l()) / 180.0F
        * 3.1415927F) * speed;
    // shoot normalizes the vector, so only its direction matters here. The 0.4 factor is scaled
    // away and replaced by j().
    this.shoot(this.motX, this.motY, this.motZ, this.j(), 1.0F);
  }

  /**
   * Adds no random spread, because inaccuracy is never read. The same inputs therefore always give
   * the same flight path. For example, (3, 0, 4) with velocity 0.5 becomes a motion of (0.3, 0,
   * 0.4). Yaw and pitch are then recomputed in degrees from that motion.
   */
  @Override
  public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
    // A zero vector gives a length of 0, so the divisions below produce NaN components.
    float length = MathHelper.sqrt_double(x * x + y * y + z * z);
    x /= (double) length;
    y /= (double) length;
    z /= (double) length;
    x *= (double) velocity;
    y *= (double) velocity;
    z *= (double) velocity;
    this.motX = x;
    this.motY = y;
    this.motZ = z;
    float horizontalLength = MathHelper.sqrt_double(x * x + z * z);
    this.lastYaw =
        this.yaw =
            (float) (net.minecraft.server.v1_8_R3.MathHelper.b(x, z) * 180.0D / 3.1415927410125732D);
    this.lastPitch =
        this.pitch =
            (float) (net.minecraft.server.v1_8_R3.MathHelper.b(y, horizontalLength) * 180.0D / 3.1415927410125732D);
    this.i = 0;
  }

  public static EntityPotionSimulator start(FakePlayer fakePlayer, int data) {
    EntityPotionSimulator simulator = new EntityPotionSimulator(fakePlayer, data);

    int iterations = 0;

    // The post-increment lets exactly 5000 ticks run at most. A potion that never hits anything
    // leaves done false and landingLocation null.
    while (!simulator.done && iterations++ < 5000) {
      simulator.tick();
    }

    return simulator;
  }

  public static EntityPotionSimulator start(FakePlayer fakePlayer, float yaw, float pitch) {
    EntityPotionSimulator simulator = new EntityPotionSimulator(fakePlayer, yaw, pitch);

    int iterations = 0;

    while (!simulator.done && iterations++ < 5000) {
      simulator.tick();
    }

    return simulator;
  }

  public void tick() {
    // Counted before the entity tick, so after impact the count includes the tick in which the
    // impact happened.
    ticksToLand++;
    t_();
  }

  public Vec3 getLandingPosition() {
    return landingLocation;
  }

  public boolean splashes(FakePlayer fakePlayer) {

    // Runs the player simulation for as many ticks as the potion took to land, so the comparison
    // happens at the moment of impact.
    playerSimulator.start(ticksToLand);

    double distance = distanceSquared(playerSimulator);

    // Below 16, the squared distance is under 4 blocks. The intensity test then narrows this to
    // under 2 blocks. For example, 1.5 blocks gives an intensity of 0.625 and returns true, while
    // 2.5 blocks gives 0.375 and returns false. A missing landing point counts as distance 0.
    if (distance < 16) {
      double intensity = 1.0D - Math.sqrt(distance) / 4;
      if (intensity > 0.5D) {
        return true;
      }
    }

    return false;
  }

  /**
   * Uses the same 2-block test but rejects throws that would also land within 2 blocks of the
   * target.
   */
  public boolean splashesExcludeTarget(FakePlayer fakePlayer) {
    playerSimulator.start(ticksToLand);

    double distance = distanceSquared(playerSimulator);

    if (distance < 16) {
      double intensity = 1.0D - Math.sqrt(distance) / 4;
      if (intensity > 0.5D) {
        return !aimedOnTarget(fakePlayer);
      }
    }

    return false;
  }

  public static float[] getAnglesTarget(FakePlayer fakePlayer) {
    if (fakePlayer.getTarget() == null) {
      return new float[]{0, 0};
    }

    double x = fakePlayer.getTarget().posX - fakePlayer.posX;
    double z = fakePlayer.getTarget().posZ - fakePlayer.posZ;

    // For z >= 0 the yaw comes straight from the arc tangent of x/z. The branches below correct it
    // for the two quadrants where z is negative.
    float yaw = (float) (Math.toDegrees(-MathHelper.fastArcTan(x / z)));

    if (z < 0.0D && x < 0.0D) {
      yaw = (float) (90.0D + Math.toDegrees(MathHelper.fastArcTan(z / x)));
    } else if (z < 0.0D && x >= 0.0D) {
      yaw = (float) (-90.0D + Math.toDegrees(MathHelper.fastArcTan(z / x)));
    }

    // Pitch range runs from 45 degrees upward to straight down. A landing point short of the
    // target lowers the upper bound, and an overshoot raises the lower bound.
    int low = -45;
    int high = 90;

    while (low <= high) {
      int mid = low + (high - low) / 2;

      EntityPotionSimulator simulator = start(fakePlayer, yaw, mid);

      if (isTooLow(fakePlayer, simulator)) {
        high = mid - 1;
      } else if (isTooHigh(fakePlayer, simulator)) {
        low = mid + 1;
      } else {
        // A landing within 4 blocks of the target ends the loop at once, and the result equals
        // mid. For example, mid 20 leaves high 19 and low 21, giving 20.0.
        high = mid - 1;
        low = mid + 1;
      }
    }

    float pitch = (high + low) / 2.0F;
    return new float[]{yaw, pitch};
  }

  /**
   * Keyed by squared horizontal speed, so on-ground states with equal speed in different
   * directions share one pitch. It is read and written only while the player is on the ground.
   */
  static ConcurrentHashMap<Double, Float> pitchCache = new ConcurrentHashMap<>();

  /**
   * Assumes throws splash at lower pitches and fail above some pitch. The search ends with high on
   * the last splashing pitch and low on the first failing one. If nothing splashes from the lower
   * bound up, for example from a bound of 30, the result is 29.5. A range of 0 to 90 needs at most
   * 7 probes.
   */
  public static float[] getAngles(FakePlayer fakePlayer) {
    float[] angles = ProjectileHelper.getPotionAngles(fakePlayer.motionX, fakePlayer.motionZ);
    float yaw = angles[0];
    if (fakePlayer.onGround) {
      Float cached = pitchCache.get(
          fakePlayer.motionX * fakePlayer.motionX + fakePlayer.motionZ * fakePlayer.motionZ);
      if (cached != null) {
        return new float[]{yaw, cached};
      }
    }
    // The cast truncates toward zero, and a negative bound is raised to 0.
    int low = Math.max(0, (int) angles[1]);
    int high = 90;

    while (low <= high) {
      int mid = low + (high - low) / 2;

      EntityPotionSimulator simulator = start(fakePlayer, yaw, mid);

      if (!simulator.splashes(fakePlayer)) {
        high = mid - 1;
      } else {
        low = mid + 1;
      }
    }

    // Lands halfway between the last splashing pitch and the first failing one, e.g. 70 and 71
    // give 70.5; when even 90 splashes, the pitch stays 90.
    float pitch = Math.min(90.0F, (high + low) / 2.0F);
    if (fakePlayer.onGround) {
      pitchCache.put(
          fakePlayer.motionX * fakePlayer.motionX + fakePlayer.motionZ * fakePlayer.motionZ, pitch);
    }
    return new float[]{yaw, pitch};
  }

  private static boolean isTooLow(FakePlayer fakePlayer, EntityPotionSimulator simulator) {
    float targetDistance = (float) simulator.distanceToTarget(fakePlayer);
    // Both this and isTooHigh are false when the landing point is within 4 blocks of the target.
    // Otherwise the landing point's distance from the thrower is compared with the thrower's
    // distance to the target.
    return targetDistance > 4 && simulator.distanceToLandingPosition(fakePlayer) < fakePlayer.distanceToTarget();
  }

  private static boolean isTooHigh(FakePlayer fakePlayer, EntityPotionSimulator simulator) {
    float targetDistance = (float) simulator.distanceToTarget(fakePlayer);
    return targetDistance > 4 && simulator.distanceToLandingPosition(fakePlayer) >= fakePlayer.distanceToTarget();
  }

  /**
   * Straight-line distance in three dimensions, so a height difference also counts.
   */
  public double distanceToLandingPosition(FakePlayer fakePlayer) {
    if (landingLocation == null) {
      return 0;
    }

    double x = landingLocation.xCoord - fakePlayer.posX;
    double y = landingLocation.yCoord - fakePlayer.posY;
    double z = landingLocation.zCoord - fakePlayer.posZ;

    return MathHelper.sqrt_double(x * x + y * y + z * z);
  }

  public boolean aimedOnTarget(FakePlayer fakePlayer) {
    if (landingLocation == null || fakePlayer.getTarget() == null) {
      return false;
    }

    double distance = distanceToTargetSquared(fakePlayer);

    // Uses the same threshold as splashes, effectively under 2 blocks from the target.
    if (distance < 16) {
      double intensity = 1.0D - Math.sqrt(distance) / 4;
      if (intensity > 0.5D) {
        return true;
      }
    }
    return false;
  }

  /**
   * Kept squared so callers can compare it against 16, which is 4 blocks squared, without a square
   * root.
   */
  public double distanceToTargetSquared(FakePlayer fakePlayer) {
    if (landingLocation == null || fakePlayer.getTarget() == null) {
      return 0;
    }

    double x = landingLocation.xCoord - fakePlayer.getTarget().posX;
    double y = landingLocation.yCoord - fakePlayer.getTarget().posY;
    double z = landingLocation.zCoord - fakePlayer.getTarget().posZ;

    return x * x + y * y + z * z;
  }

  public double distanceToTarget(FakePlayer fakePlayer) {
    if (landingLocation == null || fakePlayer.getTarget() == null) {
      return 0;
    }

    double x = landingLocation.xCoord - fakePlayer.getTarget().posX;
    double y = landingLocation.yCoord - fakePlayer.getTarget().posY;
    double z = landingLocation.zCoord - fakePlayer.getTarget().posZ;

    return MathHelper.sqrt_double(x * x + y * y + z * z);
  }

  /**
   * Measures against the simulated player's position, not the current position of the FakePlayer.
   */
  public double distanceSquared(PlayerSimulator playerSimulator) {
    if (landingLocation == null) {
      return 0;
    }

    double x = landingLocation.xCoord - playerSimulator.posX;
    double y = landingLocation.yCoord - playerSimulator.posY;
    double z = landingLocation.zCoord - playerSimulator.posZ;

    return x * x + y * y + z * z;
  }

  // Called on impact: records where the potion landed instead of splashing
  protected void a(MovingObjectPosition impact) {
    // Setting done stops the loop in start at its next check, so ticksToLand stops counting at
    // this tick.
    landingLocation = new Vec3(impact.pos.a, impact.pos.b,
        impact.pos.c);
    done = true;
  }
}
