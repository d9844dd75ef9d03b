// Stand-in for the 1.8.8 server's class of this name: one item per id, made when first asked for.
package net.minecraft.server.v1_8_R3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Item {

	private static final Map<Integer, Item> REGISTRY = new ConcurrentHashMap<>();

	private final int id;

	protected Item(final int id) {
		this.id = id;
	}

	/**
	 * Null for id 0 (air) and below.
	 */
	public static Item getById(final int id) {
		return id <= 0 ? null : REGISTRY.computeIfAbsent(id, Item::new);
	}

	public static int getId(final Item item) {
		return item == null ? 0 : item.id;
	}

}
