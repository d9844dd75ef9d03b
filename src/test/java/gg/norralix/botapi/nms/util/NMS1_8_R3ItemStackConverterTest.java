/*
 * Checks conversion between the API ItemStack and the server's ItemStack. Window and equipment
 * packets sent to the bot must turn into API stacks, both in its own inventory and in another
 * player's. The converter is also checked in both directions, with null and type 0 treated as no
 * stack.
 */
package gg.norralix.botapi.nms.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.Item;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutWindowItems;

import org.junit.jupiter.api.Test;

class NMS1_8_R3ItemStackConverterTest {

	static net.minecraft.server.v1_8_R3.ItemStack nms(final int id, final int count, final int data) {
		// Builds a server stack from a numeric item id, count and data value.
		return new net.minecraft.server.v1_8_R3.ItemStack(Item.getById(id), count, data);
	}

	/**
	 * Compares id, amount and durability as one string, so a failure shows all three at once.
	 */
	static void assertStack(final int id, final int amount, final int durability, final ItemStack stack) {
		assertEquals(id + " x" + amount + " :" + durability,
				stack.getTypeId() + " x" + stack.getAmount() + " :" + stack.getDurability());
	}

	@Test
	void windowAndEquipmentPacketsReachTheBotAsApiStacks() {
		final FakePlayer bot = TestServer.spawnBot("Converter", 22.5, 22.5);
		final NMS1_8_R3ServerPlayer server = (NMS1_8_R3ServerPlayer) bot.getServerSide();
		// Entries left unset stay null. Slot 36 is expected in hand, slot 5 as the helmet, and
		// slot 20 at contents index 20.
		final net.minecraft.server.v1_8_R3.ItemStack[] window = new net.minecraft.server.v1_8_R3.ItemStack[45];
		window[5] = nms(310, 1, 0); // helmet
		window[20] = nms(373, 3, 16421); // three splash potions of healing
		window[36] = nms(276, 1, 12); // a worn sword in hotbar slot 0
		server.playerConnection.sendPacket(new PacketPlayOutWindowItems(0, window));
		// Waits on the item in hand, which comes from the same packet, before the other slots are
		// read.
		TestServer.await("the window items", () -> bot.getInventory().getItemInHand() != null);
		assertStack(276, 1, 12, bot.getInventory().getItemInHand());
		assertStack(310, 1, 0, bot.getInventory().getHelmet());
		assertStack(373, 3, 16421, bot.getInventory().getContents()[20]);
		// A slot left null in the window stays null in the inventory.
		assertNull(bot.getInventory().getContents()[1]);

		final UUID uuid = UUID.randomUUID();
		// The player must exist in the bot's world before equipment for its id has anywhere to go.
		server.playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(4711, uuid, 0, 64 * 32, 0, (byte) 0,
				(byte) 0, 0, new Object[0]));
		// Equipment slot 4 is expected to end up as the other player's helmet.
		server.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(4711, 4, nms(306, 1, 0)));
		// Checks both conditions, because the spawn can be applied before the equipment.
		TestServer.await("the other's helmet", () -> bot.getWorldObj().getLivingEntity(uuid) != null
				&& bot.getWorldObj().getLivingEntity(uuid).getInventory().getHelmet() != null);
		assertStack(306, 1, 0, bot.getWorldObj().getLivingEntity(uuid).getInventory().getHelmet());
		FakePlayerManager.delete(bot);
	}

	@Test
	void convertsBothWaysAndEmptyAsNothing() {
		final NMS1_8_R3ItemStackConverter converter = TestServer.PLUGIN.getItemStackConverter();
		final net.minecraft.server.v1_8_R3.ItemStack out = converter.convert(new ItemStack((short) 261, (short) 1, (short) 7));
		assertEquals(261, Item.getId(out.getItem()));
		assertEquals(1, out.count);
		assertEquals(7, out.getData());
		// Converting back gives the same id, amount and durability.
		assertStack(261, 1, 7, converter.convert(out));

		assertNull(converter.convert((ItemStack) null));
		// Type 0 converts to null even with an amount of 1.
		assertNull(converter.convert(new ItemStack((short) 0, (short) 1, (short) 0)));
		assertNull(converter.convert((net.minecraft.server.v1_8_R3.ItemStack) null));
		// A server stack without an item comes back as air.
		assertStack(0, 1, 0, converter.convert(nms(0, 1, 0)));
	}

}
