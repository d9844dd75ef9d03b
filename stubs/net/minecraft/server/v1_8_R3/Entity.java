// Stand-in for the 1.8.8 server's class of this name: only what the bot API calls.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Entity {

	private static final AtomicInteger entityCount = new AtomicInteger();

	private final int id = entityCount.incrementAndGet();

	protected UUID uniqueID = UUID.randomUUID();

	public World world;

	public double locX, locY, locZ;

	public float yaw, pitch;

	public Entity(final World world) {
		this.world = world;
	}

	public int getId() {
		return id;
	}

	public UUID getUniqueID() {
		return uniqueID;
	}

	public void setLocation(final double x, final double y, final double z, final float yaw, final float pitch) {
		this.locX = x;
		this.locY = y;
		this.locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	/**
	 * Called once per server tick by World.tickEntities; does nothing unless overridden.
	 */
	public void tick() {
	}

}
