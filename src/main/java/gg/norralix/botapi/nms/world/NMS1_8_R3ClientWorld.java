/*
 * Answers a bot's world queries by reading a live 1.8 R3 server World directly. Library
 * BoundingBox values are rebuilt as AxisAlignedBB before they reach the server, and server boxes
 * are copied back. Most queries run inside one static lock shared by every instance, so locked
 * calls from any thread or world run one at a time. Chunk views from getChunkFromCoords read
 * through the server chunk and write through its Bukkit chunk.
 */
package gg.norralix.botapi.nms.world;

import com.google.common.collect.Lists;

import gg.norralix.botapi.collection.GlueList;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.ClientWorld;
import gg.norralix.botapi.world.block.ClientBlock;
import gg.norralix.botapi.world.block.ClientBlockAir;
import gg.norralix.botapi.world.block.type.BlockType;
import gg.norralix.botapi.world.chunk.IClientChunk;

import java.util.List;

import net.minecraft.server.v1_8_R3.AxisAlignedBB;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.Material;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.block.Block;
import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public class NMS1_8_R3ClientWorld extends ClientWorld {

	/**
	 * Server world that every query reads; assigned once by the constructor.
	 */
	final World world;

	/**
	 * Static, so this single monitor serializes locked queries across all instances, not just
	 * within one world.
	 */
	private static final Object lock = new Object();

	@Override
	public int getTypeAt(final int x, final int y, final int z) {
		synchronized (lock) {
			// Reads through the Bukkit view of the world and returns its numeric type id.
			return world.getWorld().getBlockTypeIdAt(x, y, z);
		}
	}

	@Override
	public ClientBlock getBlockAt(final double x, final double y, final double z) {
		// Flooring maps a position to the block that contains it, e.g. x = -0.5 gives block -1,
		// where an int cast would give 0.
		final int blockX = MathHelper.floor_double(x);
		final int blockY = MathHelper.floor_double(y);
		final int blockZ = MathHelper.floor_double(z);
		final Block block = world.getWorld().getBlockAt(blockX, blockY, blockZ);
		return ClientBlock.of(this, blockX, blockY, blockZ, block.getTypeId(), block.getData());
	}

	/**
	 * Uses the caller's blockId as the type and reads only the data value from the world; a null
	 * block yields an air block at the floored position.
	 */
	@Override
	public ClientBlock getBlockAt(final double x, final double y, final double z, final int blockId) {
		final int blockX = MathHelper.floor_double(x);
		final int blockY = MathHelper.floor_double(y);
		final int blockZ = MathHelper.floor_double(z);
		final Block block = world.getWorld().getBlockAt(blockX, blockY, blockZ);
		if (block == null)
			return new ClientBlockAir(this, blockX, blockY, blockZ);
		return ClientBlock.of(this, blockX, blockY, blockZ, blockId, block.getData());
	}

	@Override
	public List<BoundingBox> getCollidingBoundingBoxes(final int entityId, final @NonNull BoundingBox bb) {
		synchronized (lock) {
			final List<AxisAlignedBB> serverList = new GlueList<AxisAlignedBB>();
			final List<BoundingBox> list = Lists.newArrayList();
			final int minX = MathHelper.floor_double(bb.minX);
			// The +1 together with the exclusive loop bound covers every touched cell, e.g. minX
			// 1.2 and maxX 2.5 visit x = 1 and 2, and maxX exactly 3.0 also visits cell 3.
			final int maxX = MathHelper.floor_double(bb.maxX + 1.0D);
			final int minY = MathHelper.floor_double(bb.minY);
			final int maxY = MathHelper.floor_double(bb.maxY + 1.0D);
			final int minZ = MathHelper.floor_double(bb.minZ);
			final int maxZ = MathHelper.floor_double(bb.maxZ + 1.0D);
			final BlockPosition.MutableBlockPosition mutableBlockPos = new BlockPosition.MutableBlockPosition();
			for (int x = minX; x < maxX; ++x) {
				for (int z = minZ; z < maxZ; ++z) {
					mutableBlockPos.c(x, 64, z);
					// Starting one layer below minY also visits the cell under the box, so a block
					// there can contribute a box that reaches up into it.
					for (int y = minY - 1; y < maxY; ++y) {
						mutableBlockPos.c(x, y, z);
						final net.minecraft.server.v1_8_R3.Block block = world
								.getChunkAtWorldCoords(mutableBlockPos).getType(mutableBlockPos);
						// Looked up again for each cell, and the result is passed on as is.
						final Entity serverEntity = world.a(entityId);
						// serverList accumulates what the per-block call adds across all cells;
						// the query box is rebuilt from bb each time.
						block.a(world, mutableBlockPos, block.getBlockData(),
								new AxisAlignedBB(bb.minX, bb.minY, bb.minZ, bb.maxX, bb.maxY, bb.maxZ), serverList,
								serverEntity);
					}
				}
			}
			// Copies the six fields of each server box into a BoundingBox in the same order.
			for (final AxisAlignedBB serverBb : serverList)
				list.add(new BoundingBox(serverBb.a, serverBb.b, serverBb.c, serverBb.d, serverBb.e, serverBb.f));
			return list;
		}
	}

	@Override
	public void processChunk(final int chunkX, final int chunkZ, final byte[] data, final int bitmask,
			final boolean addSkylight, final boolean addBiomes) {
	}

	@Override
	public boolean isAnyLiquid(final BoundingBox bb) {
		synchronized (lock) {
			final int minX = MathHelper.floor_double(bb.minX);
			final int maxX = MathHelper.floor_double(bb.maxX);
			final int minY = MathHelper.floor_double(bb.minY);
			final int maxY = MathHelper.floor_double(bb.maxY);
			final int minZ = MathHelper.floor_double(bb.minZ);
			final int maxZ = MathHelper.floor_double(bb.maxZ);
			final BlockPosition.MutableBlockPosition mutableBlockPos = new BlockPosition.MutableBlockPosition();
			for (int x = minX; x <= maxX; ++x) {
				for (int y = minY; y <= maxY; ++y) {
					for (int z = minZ; z <= maxZ; ++z) {
						final net.minecraft.server.v1_8_R3.Block block = world
								.getChunkAtWorldCoords(mutableBlockPos.c(x, y, z)).getType(mutableBlockPos.c(x, y, z));
						if (block.getMaterial().isLiquid()) {
							return true;
						}
					}
				}
			}
			return false;
		}
	}

	@Override
	public @Nullable IClientChunk getChunkFromCoords(final int chunkX, final int chunkZ) {
		synchronized (lock) {
			final Chunk chunk = world.getChunkIfLoaded(chunkX, chunkZ);
			if (chunk == null)
				return null;
			return new IClientChunk() {
				@Override
				public short getBlockIdAt(final int x, final int y, final int z) {
					// Takes absolute coordinates; a null block reads as id 0.
					final net.minecraft.server.v1_8_R3.Block block = chunk.getTypeAbs(x, y, z);
					if (block == null)
						return 0;
					return (short) net.minecraft.server.v1_8_R3.Block.getId(block);
				}

				@Override
				public void setBlockIdAt(final short id, final int x, final int y, final int z) {
					// Writes go through the Bukkit chunk's block, with the coordinates passed
					// straight through.
					chunk.bukkitChunk.getBlock(x, y, z).setTypeId(id);
				}

				@Override
				public int getBlockMetadataAt(final int x, final int y, final int z) {
					return chunk.bukkitChunk.getBlock(x, y, z).getData();
				}

				@Override
				public void setBlockMetadataAt(final int metadata, final int x, final int y, final int z) {
					// Metadata is narrowed to a byte before it is stored.
					chunk.bukkitChunk.getBlock(x, y, z).setData((byte) metadata);
				}

				@Override
				public ClientBlock getBlock(final int x, final int y, final int z) {
					return getBlock(x, y, z, getBlockIdAt(x, y, z));
				}

				@Override
				public ClientBlock getBlock(final int x, final int y, final int z, final int typeId) {
					// Metadata comes from the enclosing world's getMetadataAt, which takes the
					// shared lock.
					return ClientBlock.of(NMS1_8_R3ClientWorld.this, x, y, z, typeId,
							NMS1_8_R3ClientWorld.this.getMetadataAt(x, y, z));
				}

				@Override
				public int getTypeId(final int x, final int y, final int z) {
					return getBlockIdAt(x, y, z);
				}
			};
		}
	}

	@Override
	public boolean handleMaterialAcceleration(final BoundingBox bb, final BlockType materialIn,
			final ClientEntity entityIn) {
		synchronized (lock) {
			final Material material;
			switch (materialIn) {
			case AIR:
				material = Material.AIR;
				break;
			case WATER:
				material = Material.WATER;
				break;
			case LAVA:
				material = Material.LAVA;
				break;
			default:
				return false;
			}
			final Entity entity = world.a(entityIn.getEntityId());
			if (entity == null)
				return false;
			return world.a(new AxisAlignedBB(bb.minX, bb.minY, bb.minZ, bb.maxX, bb.maxY, bb.maxZ), material, entity);
		}
	}

	@Override
	public int getMetadataAt(final int blockX, final int blockY, final int blockZ) {
		synchronized (lock) {
			// Delegates to the chunk view from getChunkAtBlockPos with the same world coordinates,
			// holding the lock throughout.
			return getChunkAtBlockPos(blockX, blockY, blockZ).getBlockMetadataAt(blockX, blockY, blockZ);
		}
	}

	@Override
	public boolean isFlammableWithin(final BoundingBox bb) {
		synchronized (lock) {
			// Converts the box to an AxisAlignedBB and returns the server world's answer under the
			// lock.
			return world.e(new AxisAlignedBB(bb.minX, bb.minY, bb.minZ, bb.maxX, bb.maxY, bb.maxZ));
		}
	}

	public NMS1_8_R3ClientWorld(final World world) {
		this.world = world;
	}

}
