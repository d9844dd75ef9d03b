package gg.norralix.botapi.world;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.math.position.MovingObjectPosition;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.block.ClientBlock;
import gg.norralix.botapi.world.block.ClientBlockAir;
import gg.norralix.botapi.world.block.ClientBlockLiquid;
import gg.norralix.botapi.world.block.type.BlockType;
import gg.norralix.botapi.world.chunk.ChunkLocation;
import gg.norralix.botapi.world.chunk.ClientChunk;
import gg.norralix.botapi.world.chunk.IClientChunk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * The bot's own picture of the world: the entities the server has told it about and the chunks it
 * has received. Blocks in chunks it has not received read as air. The packet handler writes while
 * the tasks read, so both maps are concurrent and the entity lists are copies.
 */
public class ClientWorld implements IClientChunkProvider {

	private final Map<Integer, ClientEntity> entities = new ConcurrentHashMap<>();

	/**
	 * Keyed by ChunkLocation.toChunkLongHash(chunkX, chunkZ).
	 */
	private final Map<Long, ClientChunk> chunks = new ConcurrentHashMap<>();

	/**
	 * The entity takes the id the server gave it, replacing any entity stored under that id.
	 */
	public void addEntityToWorld(final int entityId, final ClientEntity entity) {
		entity.setEntityId(entityId);
		entities.put(entityId, entity);
	}

	/**
	 * The bot is not stored in its own world, so its own id answers the bot itself. Unknown ids
	 * give null.
	 */
	public @Nullable ClientEntity getEntityByID(final FakePlayer fakePlayer, final int entityId) {
		if (entityId == fakePlayer.getEntityId())
			return fakePlayer;
		return entities.get(entityId);
	}

	/**
	 * As getEntityByID, but null also when the entity is not a living one.
	 */
	public @Nullable ClientEntityLiving getLivingEntityByID(final FakePlayer fakePlayer, final int entityId) {
		return getEntityByID(fakePlayer, entityId) instanceof ClientEntityLiving living ? living : null;
	}

	public @Nullable ClientEntityLiving getLivingEntity(final UUID uuid) {
		for (final ClientEntity entity : entities.values()) {
			if (entity instanceof ClientEntityLiving living && living.getUuid().equals(uuid))
				return living;
		}
		return null;
	}

	public void removeEntityByID(final int entityId) {
		entities.remove(entityId);
	}

	/**
	 * A copy, so callers may iterate while packets add and remove entities.
	 */
	public List<ClientEntity> getEntities() {
		return new ArrayList<>(entities.values());
	}

	public List<ClientEntityLiving> getLivingEntities() {
		final List<ClientEntityLiving> living = new ArrayList<>();
		for (final ClientEntity entity : entities.values()) {
			if (entity instanceof ClientEntityLiving livingEntity)
				living.add(livingEntity);
		}
		return living;
	}

	/**
	 * Reads the 1.8 chunk data: for each section (16 blocks high) whose bit is set in bitmask, from
	 * the bottom up, 4096 little-endian shorts of id << 4 | metadata in y, z, x order. The block
	 * light, sky light and biomes that follow are not kept. A full chunk replaces the whole column,
	 * and a full chunk with no sections unloads it; otherwise only the sent sections change.
	 */
	@Override
	public void processChunk(final int chunkX, final int chunkZ, final byte[] data, final int bitmask,
			final boolean addSkylight, final boolean addBiomes) {
		final long key = ChunkLocation.toChunkLongHash(chunkX, chunkZ);
		if (addBiomes && bitmask == 0) {
			chunks.remove(key);
			return;
		}
		ClientChunk chunk = addBiomes ? null : chunks.get(key);
		if (chunk == null)
			chunk = new ClientChunk(this, new byte[16][4096], new byte[16][4096]);

		int index = 0;
		for (int section = 0; section < 16; section++) {
			if ((bitmask & (1 << section)) == 0)
				continue;
			for (int i = 0; i < 4096; i++) {
				final int value = (data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8);
				index += 2;
				// i is y << 8 | z << 4 | x within the section.
				final int x = i & 0xF;
				final int y = (section << 4) | (i >> 8);
				final int z = (i >> 4) & 0xF;
				chunk.setBlockIdAt((short) (value >> 4), x, y, z);
				chunk.setBlockMetadataAt(value & 0xF, x, y, z);
			}
		}
		chunks.put(key, chunk);
	}

	/**
	 * Null for a chunk that has not been received.
	 */
	@Override
	public @Nullable IClientChunk getChunkFromCoords(final int chunkX, final int chunkZ) {
		return chunks.get(ChunkLocation.toChunkLongHash(chunkX, chunkZ));
	}

	/**
	 * The chunk holding the block; the height does not matter.
	 */
	public @Nullable IClientChunk getChunkAtBlockPos(final int blockX, final int blockY, final int blockZ) {
		return getChunkFromCoords(blockX >> 4, blockZ >> 4);
	}

	@Override
	public int getTypeAt(final int x, final int y, final int z) {
		final IClientChunk chunk = getChunkAtBlockPos(x, y, z);
		return chunk == null ? 0 : chunk.getTypeId(x, y, z);
	}

	public int getTypeAt(final double x, final double y, final double z) {
		return getTypeAt(MathHelper.floor_double(x), MathHelper.floor_double(y), MathHelper.floor_double(z));
	}

	public int getTypeAt(final BlockPos pos) {
		return getTypeAt(pos.getX(), pos.getY(), pos.getZ());
	}

	@Override
	public int getMetadataAt(final int x, final int y, final int z) {
		final IClientChunk chunk = getChunkAtBlockPos(x, y, z);
		return chunk == null ? 0 : chunk.getBlockMetadataAt(x, y, z);
	}

	@Override
	public ClientBlock getBlockAt(final double x, final double y, final double z) {
		final int blockX = MathHelper.floor_double(x);
		final int blockY = MathHelper.floor_double(y);
		final int blockZ = MathHelper.floor_double(z);
		final IClientChunk chunk = getChunkAtBlockPos(blockX, blockY, blockZ);
		if (chunk == null)
			return new ClientBlockAir(this, blockX, blockY, blockZ);
		return chunk.getBlock(blockX, blockY, blockZ);
	}

	/**
	 * Builds the block for the given id, which the caller has already read; only the metadata is
	 * looked up.
	 */
	@Override
	public ClientBlock getBlockAt(final double x, final double y, final double z, final int blockId) {
		final int blockX = MathHelper.floor_double(x);
		final int blockY = MathHelper.floor_double(y);
		final int blockZ = MathHelper.floor_double(z);
		return ClientBlock.of(this, blockX, blockY, blockZ, blockId, getMetadataAt(blockX, blockY, blockZ));
	}

	public ClientBlock getBlockAt(final BlockPos pos) {
		return getBlockAt(pos.getX(), pos.getY(), pos.getZ());
	}

	/**
	 * The collision boxes of the blocks that meet bb. Only blocks collide here, so every entity id
	 * gets the same answer.
	 */
	@Override
	public List<BoundingBox> getCollidingBoundingBoxes(final int entityId, final @NonNull BoundingBox bb) {
		final List<BoundingBox> list = new ArrayList<>();
		final int minX = MathHelper.floor_double(bb.minX);
		final int maxX = MathHelper.floor_double(bb.maxX + 1.0D);
		final int minY = MathHelper.floor_double(bb.minY);
		final int maxY = MathHelper.floor_double(bb.maxY + 1.0D);
		final int minZ = MathHelper.floor_double(bb.minZ);
		final int maxZ = MathHelper.floor_double(bb.maxZ + 1.0D);
		for (int x = minX; x < maxX; ++x) {
			for (int z = minZ; z < maxZ; ++z) {
				// One block below, for shapes taller than their cell such as fences.
				for (int y = minY - 1; y < maxY; ++y) {
					final ClientBlock block = getBlockAt(x, y, z);
					block.addCollisionBoxesToList(this, x, y, z, block, bb, list);
				}
			}
		}
		return list;
	}

	/**
	 * True as soon as one block in bb, bounds inclusive, is water or lava.
	 */
	@Override
	public boolean isAnyLiquid(final BoundingBox bb) {
		final int minX = MathHelper.floor_double(bb.minX);
		final int maxX = MathHelper.floor_double(bb.maxX);
		final int minY = MathHelper.floor_double(bb.minY);
		final int maxY = MathHelper.floor_double(bb.maxY);
		final int minZ = MathHelper.floor_double(bb.minZ);
		final int maxZ = MathHelper.floor_double(bb.maxZ);
		for (int x = minX; x <= maxX; ++x) {
			for (int y = minY; y <= maxY; ++y) {
				for (int z = minZ; z <= maxZ; ++z) {
					final BlockType material = materialOf(getTypeAt(x, y, z));
					if (material == BlockType.WATER || material == BlockType.LAVA)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Whether bb reaches into a block of the given material (WATER and LAVA take in their
	 * stationary forms) below its surface. The flows of those blocks are summed, and an entity
	 * pushed by water gets that direction added to its motion at 0.014 blocks per tick.
	 */
	@Override
	public boolean handleMaterialAcceleration(final BoundingBox bb, final BlockType material, final ClientEntity entity) {
		final int minX = MathHelper.floor_double(bb.minX);
		final int maxX = MathHelper.floor_double(bb.maxX + 1.0D);
		final int minY = MathHelper.floor_double(bb.minY);
		final int maxY = MathHelper.floor_double(bb.maxY + 1.0D);
		final int minZ = MathHelper.floor_double(bb.minZ);
		final int maxZ = MathHelper.floor_double(bb.maxZ + 1.0D);
		boolean found = false;
		Vector3D flow = new Vector3D(0.0D, 0.0D, 0.0D);
		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					if (materialOf(getTypeAt(x, y, z)) != material)
						continue;
					final ClientBlock block = getBlockAt(x, y, z);
					final double surface = y + (block instanceof ClientBlockLiquid liquid ? liquid.getSurfaceHeight() : 1.0D);
					if (bb.minY < surface) {
						found = true;
						flow = block.modifyAcceleration(this, new BlockPos(x, y, z), entity, flow);
					}
				}
			}
		}
		final double length = Math.sqrt(flow.xCoord * flow.xCoord + flow.yCoord * flow.yCoord + flow.zCoord * flow.zCoord);
		if (found && length > 0.0D && entity.isPushedByWater()) {
			final double push = 0.014D / length;
			entity.addMotX(flow.xCoord * push);
			entity.addMotY(flow.yCoord * push);
			entity.addMotZ(flow.zCoord * push);
		}
		return found;
	}

	/**
	 * Whether fire or lava is in one of the blocks bb meets.
	 */
	@Override
	public boolean isFlammableWithin(final BoundingBox bb) {
		final int minX = MathHelper.floor_double(bb.minX);
		final int maxX = MathHelper.floor_double(bb.maxX + 1.0D);
		final int minY = MathHelper.floor_double(bb.minY);
		final int maxY = MathHelper.floor_double(bb.maxY + 1.0D);
		final int minZ = MathHelper.floor_double(bb.minZ);
		final int maxZ = MathHelper.floor_double(bb.maxZ + 1.0D);
		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					final BlockType material = materialOf(getTypeAt(x, y, z));
					if (material == BlockType.FIRE || material == BlockType.LAVA)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Whether the ray from start to end hits a block with a collision box within reach of start.
	 * Blocks without one (air, liquids, plants, torches...) do not stop a hit.
	 */
	public boolean isBlocksBetween(final float reach, final Vector3D start, final Vector3D end) {
		final int minX = MathHelper.floor_double(Math.min(start.xCoord, end.xCoord));
		final int maxX = MathHelper.floor_double(Math.max(start.xCoord, end.xCoord));
		final int minY = MathHelper.floor_double(Math.min(start.yCoord, end.yCoord));
		final int maxY = MathHelper.floor_double(Math.max(start.yCoord, end.yCoord));
		final int minZ = MathHelper.floor_double(Math.min(start.zCoord, end.zCoord));
		final int maxZ = MathHelper.floor_double(Math.max(start.zCoord, end.zCoord));
		final double reachSq = (double) reach * reach;
		for (int x = minX; x <= maxX; ++x) {
			for (int y = minY; y <= maxY; ++y) {
				for (int z = minZ; z <= maxZ; ++z) {
					final ClientBlock block = getBlockAt(x, y, z);
					if (!block.canCollideCheck(block, false) || block.getCollisionBoundingBox(this, x, y, z, block) == null)
						continue;
					final MovingObjectPosition hit = block.collisionRayTrace(this, x, y, z, start, end);
					if (hit != null && start.squareDistanceTo(hit.hitVec) <= reachSq)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Whether an entity can move through a block of this type id. Ids with no type read as air.
	 */
	public static boolean isPassable(final int typeId) {
		final BlockType type = BlockType.getById(typeId);
		return type == null || !type.isMovementBlocked();
	}

	/**
	 * The stationary liquids count as their flowing type; unknown ids give null.
	 */
	private static @Nullable BlockType materialOf(final int typeId) {
		final BlockType type = BlockType.getById(typeId);
		if (type == BlockType.STATIONARY_WATER)
			return BlockType.WATER;
		if (type == BlockType.STATIONARY_LAVA)
			return BlockType.LAVA;
		return type;
	}
}
