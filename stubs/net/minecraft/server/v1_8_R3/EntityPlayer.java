// Stand-in for the 1.8.8 server's class of this name: only what the bot API calls.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends Entity {

	public PlayerConnection playerConnection;

	public int heldItemSlot;

	private final String name;

	private final CraftPlayer bukkitEntity = new CraftPlayer(this);

	public EntityPlayer(final WorldServer world, final UUID uuid, final String name) {
		super(world);
		this.uniqueID = uuid;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public CraftPlayer getBukkitEntity() {
		return bukkitEntity;
	}

}
