package gg.norralix.botapi.effect;

/**
 * Potion effect types with their 1.8 numeric ids, the ids the effect packets carry and the keys
 * of an entity's effect map. Holds the types the bot checks for and those a potion item can give.
 */
public enum PotionEffectType {

	SPEED(1),
	SLOW(2),
	INCREASE_DAMAGE(5),
	/**
	 * Instant, like HARM: a potion of it lasts a single tick.
	 */
	INSTANT_HEAL(6),
	HARM(7),
	JUMP(8),
	REGENERATION(10),
	FIRE_RESISTANCE(12),
	WATER_BREATHING(13),
	INVISIBILITY(14),
	BLINDNESS(15),
	NIGHT_VISION(16),
	WEAKNESS(18),
	POISON(19);

	final int id;

	PotionEffectType(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
