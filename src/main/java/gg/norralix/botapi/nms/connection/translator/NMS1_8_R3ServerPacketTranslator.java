/*
 * Turns the bot's serverbound actions into NMS play-in packets and hands each one straight to the
 * server's PacketListenerPlayIn through its a(...) overloads. Values from the plugin's own types
 * are converted on the way. Enums are matched by constant name, item stacks go through the
 * plugin-wide converter reached via BotAPIPlugin.INSTANCE, and block coordinates become a
 * BlockPosition. No state is kept apart from the listener held by the superclass.
 */
package gg.norralix.botapi.nms.connection.translator;

import gg.norralix.botapi.BotAPIPlugin;
import gg.norralix.botapi.connection.handler.IServerboundPacketHandler;
import gg.norralix.botapi.connection.translator.ServerPacketTranslation;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.math.position.EnumFacing;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.PacketListenerPlayIn;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInHeldItemSlot;
import net.minecraft.server.v1_8_R3.PacketPlayInKeepAlive;
import net.minecraft.server.v1_8_R3.PacketPlayInTransaction;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PacketPlayInWindowClick;
import net.minecraft.server.v1_8_R3.Vec3D;

/**
 * Each public method builds one packet and passes it to the listener's matching a(...) overload
 * directly, with no encoding or queueing in between.
 */
public class NMS1_8_R3ServerPacketTranslator extends ServerPacketTranslation<PacketListenerPlayIn>
{
    public NMS1_8_R3ServerPacketTranslator(PacketListenerPlayIn backendConnection)
    {
	super(backendConnection);
    }

    @Override
    public void flying(boolean onGround)
    {
	getBackendConnection().a(new PacketPlayInFlying(onGround));
    }

    @Override
    public void positionLook(double x, double y, double z, float yaw, float pitch, boolean onGround)
    {
	getBackendConnection()
		.a(new PacketPlayInFlying.PacketPlayInPositionLook(x, y, z, yaw, pitch, onGround));
    }

    @Override
    public void position(double x, double y, double z, boolean onGround)
    {
	getBackendConnection().a(new PacketPlayInFlying.PacketPlayInPosition(x, y, z, onGround));
    }

    @Override
    public void look(float yaw, float pitch, boolean onGround)
    {
	getBackendConnection().a(new PacketPlayInFlying.PacketPlayInLook(yaw, pitch, onGround));
    }

    @Override
    public void transaction(int windowId, short actionId, boolean accepted)
    {
	getBackendConnection().a(new PacketPlayInTransaction(windowId, actionId, accepted));
    }

    @Override
    public void armAnimation()
    {
	getBackendConnection().a(new PacketPlayInArmAnimation());
    }

    @Override
    public void blockDig(int blockX, int blockY, int blockZ, EnumFacing face, IServerboundPacketHandler.DigType digType)
    {
	// Facing and dig type are mapped by constant name with valueOf, which throws
	// IllegalArgumentException if the plugin's enum holds a name the NMS enum lacks, so the two
	// enums must stay in step.
	getBackendConnection()
		.a(new PacketPlayInBlockDig(new BlockPosition(blockX, blockY, blockZ),
			EnumDirection.valueOf(face.name()),
			PacketPlayInBlockDig.EnumPlayerDigType.valueOf(digType.name())));
    }

    @Override
    public void blockPlace(int blockX, int blockY, int blockZ, int face, ItemStack itemstack, float cursorX,
	    float cursorY, float cursorZ)
    {
	// Here the face is a plain int passed unchanged, unlike blockDig, which takes an EnumFacing;
	// the item stack is converted to the NMS type before the packet is built.
	getBackendConnection()
		.a(new PacketPlayInBlockPlace(new BlockPosition(blockX, blockY, blockZ), face,
			BotAPIPlugin.INSTANCE.getItemStackConverter()
				.convert(itemstack),
			cursorX, cursorY, cursorZ));
    }

    @Override
    public void clientCommand(IServerboundPacketHandler.ClientCommand clientCommand)
    {
	getBackendConnection().a(new PacketPlayInClientCommand(
		PacketPlayInClientCommand.EnumClientCommand.valueOf(clientCommand.name())));
    }

    @Override
    public void closeWindow(int windowId)
    {
	getBackendConnection().a(new PacketPlayInCloseWindow(windowId));
    }

    @Override
    public void entityAction(int entityId, IServerboundPacketHandler.PlayerAction playerAction, int actionParameter)
    {
	// Like clientCommand above, the action is matched to the NMS enum by constant name, and
	// actionParameter is passed unchanged.
	getBackendConnection().a(new PacketPlayInEntityAction(entityId,
		PacketPlayInEntityAction.EnumPlayerAction.valueOf(playerAction.name()), actionParameter));
    }

    @Override
    public void heldItemSlot(int index)
    {
	getBackendConnection().a(new PacketPlayInHeldItemSlot(index));
    }

    @Override
    public void useEntity(int entityId, IServerboundPacketHandler.UseAction useAction, float targetX, float targetY,
	    float targetZ)
    {
	// The target vector is set only for INTERACT_AT; for every other action the target coordinates
	// are ignored and that field of the packet is left unset.
	PacketPlayInUseEntity packet = new PacketPlayInUseEntity(entityId,
		PacketPlayInUseEntity.EnumEntityUseAction.valueOf(useAction.name()));

	if (useAction == IServerboundPacketHandler.UseAction.INTERACT_AT)
	    packet.setC(new Vec3D(targetX, targetY, targetZ));

	getBackendConnection().a(packet);
    }

    @Override
    public void windowClick(int windowId, short slot, int button, short actionNumber, ItemStack itemStack, int mode)
    {
	getBackendConnection().a(new PacketPlayInWindowClick(windowId, slot, button, actionNumber,
		BotAPIPlugin.INSTANCE.getItemStackConverter().convert(itemStack),
		mode));
    }

    @Override
    public void blockPlace(ItemStack itemstack)
    {
	// Uses the constructor that takes only an item stack, with no block position, face or cursor
	// values.
	getBackendConnection().a(new PacketPlayInBlockPlace(
		BotAPIPlugin.INSTANCE.getItemStackConverter().convert(itemstack)));
    }

    @Override
    public void keepAlive(int keepAliveId)
    {
	// The packet is created empty and the id is set afterwards through setA, because no
	// constructor taking the id is used here.
	PacketPlayInKeepAlive packet = new PacketPlayInKeepAlive();
	packet.setA(keepAliveId);
	getBackendConnection().a(packet);
    }
}
