/*
 * Receives the server's outgoing play packets through the NMS PacketListenerPlayOut callbacks and
 * turns the ones it handles into calls on the frontend IClientboundPacketHandler. Each a(...)
 * overload either does nothing or reads the packet's fields and forwards them in one handler call.
 * On the way it converts NMS-specific values (block states, chat components, item stacks, chunk
 * data, enum constants) into the plugin's own types or into plain numbers and strings. The class
 * keeps no state of its own. The only shared pieces are the handler held by the superclass and the
 * plugin-wide item stack converter reached through BotAPIPlugin.INSTANCE.
 */
package gg.norralix.botapi.nms.connection.translator;

import dev.zerite.craftlib.chat.component.BaseChatComponent;
import dev.zerite.craftlib.chat.component.ChatComponentUtil;

import gg.norralix.botapi.BotAPIPlugin;
import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.connection.translator.ClientPacketTranslation;
import gg.norralix.botapi.inventory.item.ItemStack;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.server.v1_8_R3.Block;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketListenerPlayOut;
import net.minecraft.server.v1_8_R3.PacketPlayOutAbilities;
import net.minecraft.server.v1_8_R3.PacketPlayOutAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutBed;
import net.minecraft.server.v1_8_R3.PacketPlayOutBlockAction;
import net.minecraft.server.v1_8_R3.PacketPlayOutBlockBreakAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayOutBlockChange;
import net.minecraft.server.v1_8_R3.PacketPlayOutCamera;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutCloseWindow;
import net.minecraft.server.v1_8_R3.PacketPlayOutCollect;
import net.minecraft.server.v1_8_R3.PacketPlayOutCombatEvent;
import net.minecraft.server.v1_8_R3.PacketPlayOutCustomPayload;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEffect;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutExperience;
import net.minecraft.server.v1_8_R3.PacketPlayOutExplosion;
import net.minecraft.server.v1_8_R3.PacketPlayOutGameStateChange;
import net.minecraft.server.v1_8_R3.PacketPlayOutHeldItemSlot;
import net.minecraft.server.v1_8_R3.PacketPlayOutKeepAlive;
import net.minecraft.server.v1_8_R3.PacketPlayOutKickDisconnect;
import net.minecraft.server.v1_8_R3.PacketPlayOutLogin;
import net.minecraft.server.v1_8_R3.PacketPlayOutMap;
import net.minecraft.server.v1_8_R3.PacketPlayOutMapChunk;
import net.minecraft.server.v1_8_R3.PacketPlayOutMapChunkBulk;
import net.minecraft.server.v1_8_R3.PacketPlayOutMultiBlockChange;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedSoundEffect;
import net.minecraft.server.v1_8_R3.PacketPlayOutOpenSignEditor;
import net.minecraft.server.v1_8_R3.PacketPlayOutOpenWindow;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PacketPlayOutPosition;
import net.minecraft.server.v1_8_R3.PacketPlayOutRemoveEntityEffect;
import net.minecraft.server.v1_8_R3.PacketPlayOutResourcePackSend;
import net.minecraft.server.v1_8_R3.PacketPlayOutRespawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_8_R3.PacketPlayOutServerDifficulty;
import net.minecraft.server.v1_8_R3.PacketPlayOutSetCompression;
import net.minecraft.server.v1_8_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityExperienceOrb;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityPainting;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityWeather;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnPosition;
import net.minecraft.server.v1_8_R3.PacketPlayOutStatistic;
import net.minecraft.server.v1_8_R3.PacketPlayOutTabComplete;
import net.minecraft.server.v1_8_R3.PacketPlayOutTileEntityData;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTransaction;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateAttributes;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateEntityNBT;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateHealth;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateSign;
import net.minecraft.server.v1_8_R3.PacketPlayOutUpdateTime;
import net.minecraft.server.v1_8_R3.PacketPlayOutWindowData;
import net.minecraft.server.v1_8_R3.PacketPlayOutWindowItems;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldEvent;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

/**
 * Serves as the NMS listener for clientbound play packets, so NMS code can reach these methods by
 * overload resolution on the packet type; every callback the interface declares must exist, which
 * is why the ignored packet types still have empty bodies.
 */
public class NMS1_8_R3ClientPacketTranslator extends ClientPacketTranslation implements PacketListenerPlayOut
{
    /**
     * The handler passed here receives every translated call; the superclass stores it and returns
     * it from getFrontendConnection().
     */
    public NMS1_8_R3ClientPacketTranslator(IClientboundPacketHandler frontendConnection)
    {
	super(frontendConnection);
    }

    /**
     * Callback that takes a bare chat component rather than a packet; it is ignored, so nothing
     * reaches the frontend through this method.
     */
    @Override
    public void a(IChatBaseComponent reason)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutSpawnEntity packet)
    {
	// Three values are narrowed with (byte) casts, which keep only their low 8 bits, and the
	// fields are passed in the order A, J, B, C, D, H, I, K, E, F, G to line up with spawnEntity's
	// parameters; reordering either side breaks the mapping silently whenever the types still
	// match.
	getFrontendConnection().spawnEntity(packet.getA(), (byte) packet.getJ(), packet.getB(), packet.getC(),
		packet.getD(), (byte) packet.getH(), (byte) packet.getI(), packet.getK(), packet.getE(), packet.getF(),
		packet.getG());
    }

    /**
     * Experience orb, weather, living-entity and painting spawns are dropped, so among spawn
     * packets only the generic and named-player ones reach the frontend.
     */
    @Override
    public void a(PacketPlayOutSpawnEntityExperienceOrb packet)
    {
	// NOOP
    }

    @Override
    public void a(PacketPlayOutSpawnEntityWeather packet)
    {
	// NOOP
    }

    @Override
    public void a(PacketPlayOutSpawnEntityLiving packet)
    {
	// NOOP
    }

    @Override
    public void a(PacketPlayOutScoreboardObjective packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutSpawnEntityPainting packet)
    {
	// NOOP
    }

    @Override
    public void a(PacketPlayOutNamedEntitySpawn packet)
    {
	// Passes fields A through H and then J, in that order, as the nine arguments.
	getFrontendConnection().namedEntitySpawn(packet.getA(), packet.getB(), packet.getC(), packet.getD(),
		packet.getE(), packet.getF(), packet.getG(), packet.getH(), packet.getJ());
    }

    @Override
    public void a(PacketPlayOutAnimation packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutStatistic packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutBlockBreakAnimation packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutOpenSignEditor packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutTileEntityData packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutBlockAction packet)
    {
	// The block position is split into x, y and z ints, and the block itself is reduced to its
	// numeric id with Block.getId, which identifies the block type only, unlike the combined id
	// sent for block changes.
	getFrontendConnection().blockAction(packet.getA().getX(), packet.getA().getY(), packet.getA().getZ(),
		packet.getB(), packet.getC(), Block.getId(packet.getD()));
    }

    @Override
    public void a(PacketPlayOutBlockChange packet)
    {
	// Block.getCombinedId folds the block and its state into one int, so the frontend receives
	// both in a single value.
	getFrontendConnection().blockChange(packet.getA().getX(), packet.getA().getY(), packet.getA().getZ(),
		Block.getCombinedId(packet.getBlock()));
    }

    /**
     * Chat messages are not forwarded to the frontend by this translator.
     */
    @Override
    public void a(PacketPlayOutChat packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutTabComplete packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutMultiBlockChange packet)
    {
	// The chunk is identified by the x and z of getA(). Each entry of getB() becomes one
	// BlockUpdateData holding its b() value and the combined id of its c() state, so the array has
	// exactly as many elements as the packet has entries, and an empty packet yields an empty
	// array.
	getFrontendConnection().multiBlockChange(
		new IClientboundPacketHandler.ChunkCoord(packet.getA().x, packet.getA().z),
		Stream.of(packet.getB())
			.map(mbci -> new IClientboundPacketHandler.BlockUpdateData(mbci.b(),
				Block.getCombinedId(mbci.c())))
			.toArray(IClientboundPacketHandler.BlockUpdateData[]::new));
    }

    @Override
    public void a(PacketPlayOutMap packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutTransaction packet)
    {
	getFrontendConnection().transaction(packet.getA(), packet.getB(), packet.isC());
    }

    @Override
    public void a(PacketPlayOutCloseWindow packet)
    {
	getFrontendConnection().closeWindow(packet.getA());
    }

    @Override
    public void a(PacketPlayOutWindowItems packet)
    {
	// The bound method reference evaluates BotAPIPlugin.INSTANCE.getItemStackConverter() once,
	// when the reference is created, then applies convert to each slot in order. The result
	// therefore keeps the packet's slot indexes, and any slot the converter maps to null stays
	// null in the array.
	getFrontendConnection().windowItems(packet.getA(),
		Stream.of(packet.getB()).map(BotAPIPlugin.INSTANCE.getItemStackConverter()::convert)
			.toArray(ItemStack[]::new));
    }

    @Override
    public void a(PacketPlayOutOpenWindow packet)
    {
	// The title is bridged between the two chat libraries by serializing the NMS component to JSON
	// with ChatSerializer.a and parsing that JSON into a craftlib BaseChatComponent.
	String json = IChatBaseComponent.ChatSerializer.a(packet.getC());
	BaseChatComponent component = ChatComponentUtil.toComponent(json);

	getFrontendConnection().openWindow(packet.getA(), packet.getB(), component, packet.getD(), packet.getE());
    }

    @Override
    public void a(PacketPlayOutWindowData packet)
    {
	getFrontendConnection().windowData(packet.getA(), packet.getB(), packet.getC());
    }

    @Override
    public void a(PacketPlayOutSetSlot packet)
    {
	// Unlike windowItems, this looks the converter up on each call and converts a single stack for
	// the slot given by getA() and getB().
	getFrontendConnection().setSlot(packet.getA(), packet.getB(),
		BotAPIPlugin.INSTANCE.getItemStackConverter().convert(packet.getC()));
    }

    @Override
    public void a(PacketPlayOutCustomPayload packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutKickDisconnect packet)
    {
	// Uses the same JSON round trip as openWindow, so the kick reason reaches the handler as a
	// craftlib component.
	String json = IChatBaseComponent.ChatSerializer.a(packet.getA());
	BaseChatComponent component = ChatComponentUtil.toComponent(json);

	getFrontendConnection().kickDisconnect(component);
    }

    @Override
    public void a(PacketPlayOutBed packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutEntityStatus packet)
    {
	getFrontendConnection().entityStatus(packet.getA(), packet.getB());
    }

    @Override
    public void a(PacketPlayOutAttachEntity packet)
    {
	// The handler receives fields B, C and then A; this order follows attachEntity's parameters,
	// not the packet's field letters, so keep the two aligned when editing either side.
	getFrontendConnection().attachEntity(packet.getB(), packet.getC(), packet.getA());
    }

    @Override
    public void a(PacketPlayOutExplosion packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutGameStateChange packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutKeepAlive packet)
    {
	// Forwards the keep-alive value so the handler can decide how to respond; this class sends
	// nothing back itself.
	getFrontendConnection().keepAlive(packet.getA());
    }

    @Override
    public void a(PacketPlayOutMapChunk packet)
    {
	// Only the a and b members of the NMS chunk map are carried into the handler's ChunkMap,
	// alongside the packet's A, B and D fields.
	PacketPlayOutMapChunk.ChunkMap nms = packet.getC();
	IClientboundPacketHandler.ChunkMap chunkMap = new IClientboundPacketHandler.ChunkMap(nms.a, nms.b);

	getFrontendConnection().mapChunk(packet.getA(), packet.getB(), packet.isD(), chunkMap);
    }

    @Override
    public void a(PacketPlayOutMapChunkBulk packet)
    {
	// Converts each NMS chunk map in the bulk packet into a handler ChunkMap at the same index; an
	// empty bulk packet produces an empty array and still results in one mapChunkBulk call.
	PacketPlayOutMapChunk.ChunkMap[] nms = packet.getC();
	IClientboundPacketHandler.ChunkMap[] chunkMaps = new IClientboundPacketHandler.ChunkMap[nms.length];

	for (int i = 0; i < nms.length; i++)
	    chunkMaps[i] = new IClientboundPacketHandler.ChunkMap(nms[i].a, nms[i].b);

	getFrontendConnection().mapChunkBulk(packet.getA(), packet.getB(), packet.isD(), chunkMaps);
    }

    @Override
    public void a(PacketPlayOutWorldEvent packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutLogin packet)
    {
	// NMS objects are reduced to plain values before crossing to the handler: getC() to its id,
	// getE() to the result of its a(), and getG() to its name string, so the handler needs no NMS
	// classes for these arguments.
	getFrontendConnection().login(packet.getA(), packet.isB(), packet.getC().getId(), packet.getD(),
		packet.getE().a(), packet.getF(), packet.getG().name(), packet.isH());
    }

    @Override
    public void a(PacketPlayOutEntity packet)
    {
	// Argument order is A, B, C, D, then isH(), then E, F and isG(); the boolean H sits before E
	// and F to match entityLookAndRelativeMove's parameters.
	getFrontendConnection().entityLookAndRelativeMove(packet.getA(), packet.getB(), packet.getC(), packet.getD(),
		packet.isH(), packet.getE(), packet.getF(), packet.isG());
    }

    @Override
    public void a(PacketPlayOutPosition packet)
    {
	// Each flag is matched to a PositionFlag by the text of its toString(), so the two enums must
	// share constant names. An unknown name makes valueOf throw IllegalArgumentException, and
	// position is then never called. The hash set collapses duplicates, and an empty flag
	// collection gives an empty set.
	Set<IClientboundPacketHandler.PositionFlag> flags = new ObjectOpenHashSet<>();

	for (Object flag : packet.getF())
	    flags.add(IClientboundPacketHandler.PositionFlag.valueOf(flag.toString()));

	getFrontendConnection().position(packet.getA(), packet.getB(), packet.getC(), packet.getD(), packet.getE(),
		flags);
    }

    @Override
    public void a(PacketPlayOutWorldParticles packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutAbilities packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutPlayerInfo packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutEntityDestroy packet)
    {
	getFrontendConnection().entityDestroy(packet.getA());
    }

    @Override
    public void a(PacketPlayOutRemoveEntityEffect packet)
    {
	getFrontendConnection().removeEntityEffect(packet.getA(), packet.getB());
    }

    @Override
    public void a(PacketPlayOutRespawn packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutEntityHeadRotation packet)
    {
	getFrontendConnection().entityHeadRotation(packet.getA(), packet.getB());
    }

    @Override
    public void a(PacketPlayOutHeldItemSlot packet)
    {
	getFrontendConnection().heldItemSlot(packet.getA());
    }

    @Override
    public void a(PacketPlayOutScoreboardDisplayObjective packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutEntityMetadata packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutEntityVelocity packet)
    {
	getFrontendConnection().entityVelocity(packet.getA(), packet.getB(), packet.getC(), packet.getD());
    }

    @Override
    public void a(PacketPlayOutEntityEquipment packet)
    {
	// The equipment stack goes through the same plugin-wide converter as window items and single
	// slots.
	getFrontendConnection().entityEquipment(packet.getA(), packet.getB(),
		BotAPIPlugin.INSTANCE.getItemStackConverter().convert(packet.getC()));
    }

    @Override
    public void a(PacketPlayOutExperience packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutUpdateHealth packet)
    {
	getFrontendConnection().updateHealth(packet.getA(), packet.getB(), packet.getC());
    }

    @Override
    public void a(PacketPlayOutScoreboardTeam packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutScoreboardScore packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutSpawnPosition packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutUpdateTime packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutUpdateSign packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutNamedSoundEffect packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutCollect packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutEntityTeleport packet)
    {
	getFrontendConnection().entityTeleport(packet.getA(), packet.getB(), packet.getC(), packet.getD(),
		packet.getE(), packet.getF(), packet.isG());
    }

    @Override
    public void a(PacketPlayOutUpdateAttributes packet)
    {
	// getB() is iterated as plain Objects and each element is cast to AttributeSnapshot. Any other
	// element type throws ClassCastException partway through, before entityProperties is called.
	// The list keeps the packet's order.
	List<IClientboundPacketHandler.EntityProperty> properties = new ArrayList<>();

	for (Object attribute : packet.getB())
	{
	    PacketPlayOutUpdateAttributes.AttributeSnapshot snapshot = (PacketPlayOutUpdateAttributes.AttributeSnapshot) attribute;

	    properties.add(new IClientboundPacketHandler.EntityProperty(snapshot.a(), snapshot.b()));
	}

	getFrontendConnection().entityProperties(packet.getA(), properties);
    }

    @Override
    public void a(PacketPlayOutEntityEffect packet)
    {
	// getE() becomes a boolean by comparison with 1: a value of 1 gives true, while 0, 2 or any
	// other value gives false.
	getFrontendConnection().entityEffect(packet.getA(), packet.getB(), packet.getC(), packet.getD(),
		packet.getE() == 1);
    }

    /**
     * Combat, difficulty, camera, world border, title, compression, tab list header and footer,
     * resource pack and entity NBT packets are all dropped without touching the handler.
     */
    @Override
    public void a(PacketPlayOutCombatEvent packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutServerDifficulty packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutCamera packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutWorldBorder packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutTitle packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutSetCompression packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutPlayerListHeaderFooter packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutResourcePackSend packet)
    {
	// NOOP

    }

    @Override
    public void a(PacketPlayOutUpdateEntityNBT packet)
    {
	// NOOP

    }
}
