// Stand-in for the 1.8.8 server's class of this name: stores blocks in chunks and keeps its entities.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public abstract class World {

	public final List<Entity> entityList = new CopyOnWriteArrayList<>();

	private final Map<Long, Chunk> chunks = new ConcurrentHashMap<>();

	private final CraftWorld world;

	protected World(final String name) {
		this.world = new CraftWorld(this, name);
	}

	public CraftWorld getWorld() {
		return world;
	}

	/**
	 * Gives the chunk, making an empty one (all air) the first time it is asked for.
	 */
	public Chunk getChunkAt(final int chunkX, final int chunkZ) {
		return chunks.computeIfAbsent(key(chunkX, chunkZ), k -> new Chunk(this, chunkX, chunkZ));
	}

	public Chunk getChunkAtWorldCoords(final BlockPosition pos) {
		return getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
	}

	/**
	 * Null for a chunk that has never been asked for or written to.
	 */
	public Chunk getChunkIfLoaded(final int chunkX, final int chunkZ) {
		return chunks.get(key(chunkX, chunkZ));
	}

	public void addEntity(final Entity entity) {
		entity.world = this;
		if (!entityList.contains(entity))
			entityList.add(entity);
	}

	public void removeEntity(final Entity entity) {
		entityList.remove(entity);
	}

	/**
	 * The entity with this id, or null.
	 */
	public Entity a(final int id) {
		for (final Entity entity : entityList)
			if (entity.getId() == id)
				return entity;
		return null;
	}

	/**
	 * Whether a block of this material meets the box. The entity is not pushed.
	 */
	public boolean a(final AxisAlignedBB box, final Material material, final Entity entity) {
		for (final Block block : blocksIn(box))
			if (block.getMaterial() == material)
				return true;
		return false;
	}

	/**
	 * Whether fire (id 51) or lava meets the box.
	 */
	public boolean e(final AxisAlignedBB box) {
		for (final Block block : blocksIn(box))
			if (Block.getId(block) == 51 || block.getMaterial() == Material.LAVA)
				return true;
		return false;
	}

	/**
	 * Calls tick() on every entity in the world, in the order they joined.
	 */
	public void tickEntities() {
		for (final Entity entity : entityList)
			entity.tick();
	}

	private List<Block> blocksIn(final AxisAlignedBB box) {
		final List<Block> blocks = new ArrayList<>();
		for (int x = (int) Math.floor(box.a); x < (int) Math.ceil(box.d); x++)
			for (int y = (int) Math.floor(box.b); y < (int) Math.ceil(box.e); y++)
				for (int z = (int) Math.floor(box.c); z < (int) Math.ceil(box.f); z++)
					blocks.add(getChunkAt(x >> 4, z >> 4).getTypeAbs(x, y, z));
		return blocks;
	}

	private static long key(final int chunkX, final int chunkZ) {
		return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
	}

}
