/*
 * Declares the client-side world queries used for block access and movement. It reads block type
 * and metadata at integer positions and block objects at double coordinates. It gathers the boxes
 * that collide with an entity's box, and tests a box for liquid or flammable blocks. It also
 * applies material-based acceleration to an entity, and loads a chunk from raw bytes using a
 * section bitmask and skylight and biome flags.
 */
package gg.norralix.botapi.world;

import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.math.position.BoundingBox;
import gg.norralix.botapi.world.block.ClientBlock;
import gg.norralix.botapi.world.block.type.BlockType;
import gg.norralix.botapi.world.chunk.IClientChunk;

import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

public interface IClientChunkProvider {
    int getTypeAt(int x, int y, int z);

    ClientBlock getBlockAt(double x, double y, double z);

    ClientBlock getBlockAt(double x, double y, double z, int blockId);

    List<BoundingBox> getCollidingBoundingBoxes(int entityId, @NonNull BoundingBox aabb);

    void processChunk(int chunkX, int chunkZ, byte[] data, int bitmask, boolean addSkylight, boolean addBiomes);

    boolean isAnyLiquid(BoundingBox bb);

    IClientChunk getChunkFromCoords(int x, int z);

    boolean handleMaterialAcceleration(BoundingBox bb, BlockType material, ClientEntity entity);

    int getMetadataAt(int x, int y, int z);

    boolean isFlammableWithin(BoundingBox bb);
}
