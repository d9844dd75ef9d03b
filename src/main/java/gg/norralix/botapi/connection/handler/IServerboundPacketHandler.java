/*
 * Declares one method per packet kind sent toward the server, each taking that packet's fields as
 * typed arguments, plus enums that name dig statuses, client commands, player actions and entity
 * use actions. blockPlace has two overloads, a full form with block position, direction and cursor
 * offsets and a form carrying only the item. The interface keeps no state and fixes no order of
 * calls.
 */
package gg.norralix.botapi.connection.handler;

import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.math.position.EnumFacing;

public interface IServerboundPacketHandler {

    void flying(boolean onGround);

    void positionLook(double x, double y, double z, float yaw, float pitch, boolean onGround);

    void position(double x, double y, double z, boolean onGround);

    void look(float yaw, float pitch, boolean onGround);

    void transaction(int windowId, short actionNumber, boolean accepted);

    void armAnimation();

    /**
     * The face is typed as EnumFacing, whereas the full blockPlace takes its direction as a raw
     * int.
     */
    void blockDig(int x, int y, int z, EnumFacing face, DigType status);

    void blockPlace(int x, int y, int z, int direction, ItemStack item, float cursorX, float cursorY, float cursorZ);

    /**
     * Overload carrying only the item, with no block position, direction or cursor offsets.
     */
    void blockPlace(ItemStack item);

    void clientCommand(ClientCommand command);

    void closeWindow(int windowId);

    void entityAction(int entityId, PlayerAction action, int jumpBoost);

    void heldItemSlot(int slot);

    void useEntity(int targetId, UseAction action, float x, float y, float z);

    void windowClick(int windowId, short slot, int button, short actionNumber, ItemStack item, int mode);

    void keepAlive(int id);

    /**
     * Dig statuses, used in the shown code only as the status argument of blockDig.
     */
    enum DigType {
        START_DESTROY_BLOCK,
        ABORT_DESTROY_BLOCK,
        STOP_DESTROY_BLOCK,
        DROP_ALL_ITEMS,
        DROP_ITEM,
        RELEASE_USE_ITEM
    }

    enum ClientCommand {
        PERFORM_RESPAWN,
        REQUEST_STATS,
        OPEN_INVENTORY_ACHIEVEMENT
    }

    /**
     * Passed as the action argument of entityAction, alongside the entity id and jumpBoost.
     */
    enum PlayerAction {
        START_SNEAKING,
        STOP_SNEAKING,
        STOP_SLEEPING,
        START_SPRINTING,
        STOP_SPRINTING,
        RIDING_JUMP,
        OPEN_INVENTORY
    }

    /**
     * Passed as the action argument of useEntity, together with the target id and three float
     * offsets.
     */
    enum UseAction {
        INTERACT,
        ATTACK,
        INTERACT_AT
    }
}
