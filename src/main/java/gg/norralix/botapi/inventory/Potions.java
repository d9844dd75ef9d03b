/*
 * Named groups of potion effect types stored as numeric ids. DEBUFF holds poison, weakness,
 * slowness and harm.
 */
package gg.norralix.botapi.inventory;

import gg.norralix.botapi.effect.PotionEffectType;

public enum Potions {

	DEBUFF(PotionEffectType.POISON, PotionEffectType.WEAKNESS, PotionEffectType.SLOW, PotionEffectType.HARM);

	final int[] typeIds;

	Potions(final PotionEffectType... types) {
		typeIds = new int[types.length];
		for (int i = 0; i < types.length; i++)
			typeIds[i] = types[i].getId();
	}

	/**
	 * Compares by id, so any effect type with a matching id counts as a member.
	 */
	public boolean contains(final PotionEffectType type) {
		for (int typeId : typeIds)
			if (type.getId() == typeId)
				return true;

		return false;
	}

	public int[] getTypeIds() {
		return typeIds;
	}
}
