/*
 * Declares one callback for each clientbound play packet the bot reacts to: login, spawning,
 * moving, teleporting and removing entities, its own position and held slot, entity status, and
 * effect removal. The entity methods take coordinates as ints and angles as bytes. position takes
 * doubles and floats, plus a set of flags.
 */
package gg.norralix.botapi.compatibility.connection.listener;

import java.util.Set;
import java.util.UUID;

public interface IClientboundPacketHandler {

  void login(int entityId, boolean isHardcore, int gameMode, int dimension,
             int difficulty, int maxPlayers, String worldType, boolean reducedDebugInfo);

  void namedEntitySpawn(int entityId, UUID uuid, int x, int y, int z, byte yaw, byte pitch,
                        int currentItem, Object... metadata);

  void entityVelocity(int entityId, int velocityX, int velocityY, int velocityZ);

  void entityLookAndRelativeMove(
      int entityId, byte deltaX, byte deltaY, byte deltaZ, byte yaw, byte pitch, boolean onGround);

  void entityDestroy(int[] entityIds);

  void position(double x, double y, double z, float yaw, float pitch, Set<PositionFlag> flags);

  void entityStatus(int entityId, byte status);

  void entityTeleport(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround);

  void heldItemSlot(int slot);

  void removeEntityEffect(int entityId, int effectId);

  /**
   * Each position update can flag a subset of these five components: one per axis plus the two
   * rotations.
   */
  enum PositionFlag {
    X,
    Y,
    Z,
    X_ROT,
    Y_ROT
  }
}
