// Stand-in for CraftBukkit's class of this name: item lookup by id.
package org.bukkit.craftbukkit.v1_8_R3.util;

import net.minecraft.server.v1_8_R3.Item;

public final class CraftMagicNumbers {

	private CraftMagicNumbers() {
	}

	/**
	 * Null for id 0 (air) and below.
	 */
	public static Item getItem(final short id) {
		return Item.getById(id);
	}

}
