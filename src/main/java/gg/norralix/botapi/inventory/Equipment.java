/*
 * Groups short item type codes by equipment category and gives each group a membership test, which
 * Inventory.isHolding(Equipment) uses on the held item.
 */
package gg.norralix.botapi.inventory;

public enum Equipment {

	HELMET((short) 298, (short) 302, (short) 314, (short) 306, (short) 310),
	CHESTPLATE((short) 299, (short) 303, (short) 315, (short) 307, (short) 311),
	LEGGINGS((short) 300, (short) 304, (short) 316, (short) 308, (short) 312),
	BOOTS((short) 301, (short) 305, (short) 317, (short) 309, (short) 313),
	SWORD((short) 268, (short) 267, (short) 272, (short) 276),
	AXE((short) 271, (short) 258, (short) 275, (short) 279),
	FOOD((short) 320, (short) 364, (short) 366, (short) 350, (short) 396);

	final short[] items;

	Equipment(final short... items) {
		this.items = items;
	}

	/**
	 * Linear scan of this group's codes that returns true on the first match.
	 */
	public boolean contains(final short type) {

		for (short item : items) {
			if (item == type) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the enum's own array, so writes to it change the group for every caller.
	 */
	public short[] getItems() {
		return items;
	}
}
