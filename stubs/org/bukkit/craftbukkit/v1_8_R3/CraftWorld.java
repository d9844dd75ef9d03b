// Stand-in for CraftBukkit's class of this name: the Bukkit view of a server world.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.World;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;

public class CraftWorld implements org.bukkit.World {

	private final World world;

	private final String name;

	public CraftWorld(final World world, final String name) {
		this.world = world;
		this.name = name;
	}

	public WorldServer getHandle() {
		return (WorldServer) world;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Block getBlockAt(final int x, final int y, final int z) {
		// An unseen chunk is made all air here; CraftBukkit loads or generates it instead.
		return new CraftBlock(world.getChunkAt(x >> 4, z >> 4), x, y, z);
	}

	@Override
	public int getBlockTypeIdAt(final int x, final int y, final int z) {
		return getBlockAt(x, y, z).getTypeId();
	}

}
