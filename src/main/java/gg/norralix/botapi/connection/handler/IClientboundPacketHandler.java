/*
 * Declares one callback per packet kind that a connection handler receives, with each packet's
 * fields passed as plain values, item stacks, chat components or small holder classes nested here.
 * An implementation gets these calls and decides what to do with each; the interface fixes no call
 * order and keeps no state. The nested types group richer payloads: which position values a set of
 * flags marks, player abilities, raw chunk bytes with a section mask, chunk coordinates with block
 * updates, and entity attribute pairs.
 */
package gg.norralix.botapi.connection.handler;

import dev.zerite.craftlib.chat.component.BaseChatComponent;

import gg.norralix.botapi.inventory.item.ItemStack;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;
import java.util.Set;
import java.util.UUID;

public interface IClientboundPacketHandler {

    /**
     * gameMode, dimension and difficulty arrive as plain ints and levelType as a string, so the
     * interface puts no range on them and an implementation must cope with any value it is given.
     */
    void login(int entityId, boolean hardcore, int gameMode, int dimension, int difficulty, int maxPlayers, String levelType, boolean reducedDebugInfo);

    void namedEntitySpawn(int entityId, UUID playerUuid, int x, int y, int z, byte yaw, byte pitch, int currentItem, Object... metadata);

    void entityVelocity(int entityId, int velocityX, int velocityY, int velocityZ);

    void entityLookAndRelativeMove(int entityId, byte deltaX, byte deltaY, byte deltaZ, boolean hasLook, byte yaw, byte pitch, boolean onGround);

    /**
     * One call can remove several entities at once; an empty array removes none.
     */
    void entityDestroy(int[] entityIds);

    void position(double x, double y, double z, float yaw, float pitch, Set<PositionFlag> flags);

    void entityStatus(int entityId, byte status);

    void entityTeleport(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround);

    void heldItemSlot(int slot);

    void removeEntityEffect(int entityId, int effectId);

    void entityEffect(int entityId, byte effectId, byte amplifier, int duration, boolean hideParticles);

    void entityHeadRotation(int entityId, byte headYaw);

    void keepAlive(int id);

    void spawnEntity(int entityId, byte type, int x, int y, int z, byte yaw, byte pitch, int data, int velocityX, int velocityY, int velocityZ);

    void transaction(int windowId, short actionNumber, boolean accepted);

    void closeWindow(int windowId);

    void windowItems(int windowId, ItemStack[] items);

    void openWindow(int windowId, String type, BaseChatComponent title, int slotCount, int entityId);

    void windowData(int windowId, int property, int value);

    void setSlot(int windowId, int slot, ItemStack item);

    void mapChunk(int x, int z, boolean groundUp, ChunkMap chunk);

    /**
     * The coordinate arrays and the chunk array arrive as separate arguments, so nothing in the
     * signature ties their lengths together.
     */
    void mapChunkBulk(int[] x, int[] z, boolean skyLight, ChunkMap[] chunks);

    void blockAction(int x, int y, int z, int data1, int data2, int blockId);

    void blockChange(int x, int y, int z, int blockId);

    void multiBlockChange(ChunkCoord chunk, BlockUpdateData[] updates);

    void kickDisconnect(BaseChatComponent reason);

    void updateHealth(float health, int food, float saturation);

    void customPayload(String channel, byte[] data);

    void abilities(Abilities abilities);

    void difficulty(int difficulty, boolean locked);

    void spawnPosition(int x, int y, int z);

    void chat(String message);

    void entityEquipment(int entityId, int slot, ItemStack item);

    void attachEntity(int entityId, int vehicleId, int leash);

    void entityProperties(int entityId, List<EntityProperty> properties);

    /**
     * Five constants, one for each coordinate and rotation argument of position, so the set passed
     * there can mark any subset of those five values.
     */
    enum PositionFlag {
        X, Y, Z, X_ROT, Y_ROT
    }

    /**
     * The all-args constructor assigns every field, so the initial values true, 0.05f and 0.1f are
     * overwritten by whatever the caller passes; equality and hashing cover all seven fields.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    @AllArgsConstructor
    class Abilities {
        boolean isInvulnerable;
        boolean isFlying;
        boolean canFly;
        boolean canInstantlyBuild;
        boolean mayBuild = true;
        float flySpeed = 0.05f;
        float walkSpeed = 0.1f;
    }

    /**
     * The getter returns the same byte array the constructor received, so changes made through it
     * show in the object.
     */
    @Getter
    @AllArgsConstructor
    class ChunkMap {
        private final byte[] data;
        private final int primaryBitMask;
    }

    /**
     * Equality and hash code depend only on x and z, so two instances for the same chunk are
     * interchangeable as map keys.
     */
    @Data
    @AllArgsConstructor
    class ChunkCoord {
        final int x;
        final int z;
    }

    /**
     * Both fields are final, so the data annotation gives a constructor taking the short first and
     * the block id second.
     */
    @Getter
    @Data
    class BlockUpdateData {
        private final short chunkPosCrammed;
        private final int blockId;
    }

    /**
     * Mutable key and value pair whose equality compares both fields.
     */
    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    @AllArgsConstructor
    class EntityProperty {
        String key;
        double value;
    }
}
