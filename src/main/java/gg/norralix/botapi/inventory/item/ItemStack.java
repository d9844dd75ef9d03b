package gg.norralix.botapi.inventory.item;

import gg.norralix.botapi.inventory.item.enchant.Enchantment;

import java.util.EnumMap;
import java.util.Map;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A stack of items as the client sees it: numeric type id (see {@link Material}), amount and
 * durability, the last being the data value (damage, or the kind of item such as a potion's
 * data).
 */
public class ItemStack {

	final short typeId;
	final short amount;
	final short durability;
	/**
	 * The item meta: enchantment levels by enchantment. Empty unless something fills it, and the
	 * converters only copy id, amount and durability.
	 */
	final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

	public ItemStack(final short typeId, final short amount, final short durability) {
		this.typeId = typeId;
		this.amount = amount;
		this.durability = durability;
	}

	/**
	 * True once the stack carries meta, that is at least one enchantment.
	 */
	public boolean hasItemMeta() {
		return !enchantments.isEmpty();
	}

	/**
	 * Returns 0 when the stack does not carry the enchantment.
	 */
	public int getEnchantmentLevel(final @NonNull Enchantment enchantment) {
		return enchantments.getOrDefault(enchantment, 0);
	}

	public short getTypeId() {
		return typeId;
	}

	public short getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}
}
