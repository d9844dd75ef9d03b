/*
 * Converts item stacks both ways between the library's ItemStack and the server's ItemStack.
 * Toward the server, a null stack, a type id of zero or less, or an id with no registered item
 * yields null. Otherwise type, amount and durability carry over. Toward the library, id, count and
 * data are each narrowed to short, and null maps to null.
 */
package gg.norralix.botapi.nms.util;

import gg.norralix.botapi.util.ItemStackConverter;

import net.minecraft.server.v1_8_R3.Item;
import net.minecraft.server.v1_8_R3.ItemStack;

import org.bukkit.craftbukkit.v1_8_R3.util.CraftMagicNumbers;
import org.eclipse.jdt.annotation.Nullable;

public class NMS1_8_R3ItemStackConverter implements ItemStackConverter<ItemStack> {

	@Override
	public @Nullable ItemStack convert(final gg.norralix.botapi.inventory.item.ItemStack original) {
		if (original == null || original.getTypeId() <= 0)
			return null;
		final Item item = CraftMagicNumbers.getItem(original.getTypeId());
		if (item == null)
			return null;
		final ItemStack stack = new ItemStack(item, original.getAmount(), original.getDurability());
		if (original.hasItemMeta()) {
		}
		return stack;
	}

	@Override
	public gg.norralix.botapi.inventory.item.ItemStack convert(final ItemStack itemStack) {
		if (itemStack == null)
			return null;
		return new gg.norralix.botapi.inventory.item.ItemStack(
				(short) Item.getId(itemStack.getItem()), (short) itemStack.count, (short) itemStack.getData());
	}

}
