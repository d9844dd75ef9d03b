// Stand-in for CraftBukkit's class of this name: the Bukkit view of a server player.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final EntityPlayer entity;

	public CraftPlayer(final EntityPlayer entity) {
		this.entity = entity;
	}

	public EntityPlayer getHandle() {
		return entity;
	}

}
