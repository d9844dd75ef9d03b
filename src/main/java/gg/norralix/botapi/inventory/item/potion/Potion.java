package gg.norralix.botapi.inventory.item.potion;

import gg.norralix.botapi.effect.PotionEffect;
import gg.norralix.botapi.effect.PotionEffectType;
import gg.norralix.botapi.inventory.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * A potion read from the 1.8 data value of a potion item (type 373) or a thrown potion: the low 4
 * bits are the potion type, bit 5 (32) makes it level II, bit 6 (64) extends it and bit 14
 * (16384) makes it a splash potion. Example: 16421 is a splash potion of Instant Health II.
 */
public class Potion {

	static final int TYPE_MASK = 15;
	static final int LEVEL_II_BIT = 32;
	static final int EXTENDED_BIT = 64;
	static final int SPLASH_BIT = 16384;

	/**
	 * Effect type by the low 4 bits of the data value. 0, 7 and 15 (water, mundane and the like)
	 * give no effect.
	 */
	static final PotionEffectType[] TYPES = { null, PotionEffectType.REGENERATION, PotionEffectType.SPEED,
			PotionEffectType.FIRE_RESISTANCE, PotionEffectType.POISON, PotionEffectType.INSTANT_HEAL,
			PotionEffectType.NIGHT_VISION, null, PotionEffectType.WEAKNESS, PotionEffectType.INCREASE_DAMAGE,
			PotionEffectType.SLOW, PotionEffectType.JUMP, PotionEffectType.HARM, PotionEffectType.WATER_BREATHING,
			PotionEffectType.INVISIBILITY, null };

	/**
	 * Ticks of a plain drinkable potion, by the same index. Level II halves it, extended makes it
	 * 8/3 as long and a splash potion keeps 3/4: speed lasts 3600, 1800 at level II, 9600 extended.
	 * The instant types last one tick whatever the bits.
	 */
	static final int[] BASE_TICKS = { 0, 900, 3600, 3600, 900, 1, 3600, 0, 1800, 3600, 1800, 3600, 1, 3600, 3600, 0 };

	static final Brewer BREWER = new Brewer();

	final int durability;
	final PotionEffectType effectType;
	final boolean splash;

	Potion(final int durability, final PotionEffectType effectType) {
		this.durability = durability;
		this.effectType = effectType;
		this.splash = (durability & SPLASH_BIT) != 0;
	}

	/**
	 * Reads the potion from the stack's durability. Returns null when the data value names no
	 * effect type, so water bottles and the like are no potion here.
	 */
	public static @Nullable Potion fromItemStack(final @NonNull ItemStack itemStack) {
		final int durability = itemStack.getDurability() & 0xFFFF;
		final PotionEffectType type = TYPES[durability & TYPE_MASK];
		return type == null ? null : new Potion(durability, type);
	}

	public static Brewer getBrewer() {
		return BREWER;
	}

	/**
	 * New effects each call, as drinking or splashing this potion gives them.
	 */
	public List<PotionEffect> getEffects() {
		return BREWER.getEffects(durability, false, false);
	}

	public boolean isSplash() {
		return splash;
	}

	public PotionEffectType getEffectType() {
		return effectType;
	}

	public int getEffectId() {
		return effectType.getId();
	}

	/**
	 * Turns potion data values into the effects they give.
	 */
	public static class Brewer {

		Brewer() {
		}

		/**
		 * Returns a new, modifiable list of new effects, so callers may change their durations.
		 * The list is empty when the data value names no effect type. upgraded and extended make
		 * the potion level II or extended even when the data value does not say so.
		 */
		public List<PotionEffect> getEffects(final int durability, final boolean upgraded, final boolean extended) {
			final List<PotionEffect> effects = new ArrayList<>(1);
			final int index = durability & TYPE_MASK;
			final PotionEffectType type = TYPES[index];
			if (type == null)
				return effects;

			final boolean levelII = upgraded || (durability & LEVEL_II_BIT) != 0;
			int ticks = BASE_TICKS[index];
			// Instant types (1 tick) are neither shortened nor lengthened.
			if (ticks > 1) {
				if (levelII)
					ticks /= 2;
				if (extended || (durability & EXTENDED_BIT) != 0)
					ticks = ticks * 8 / 3;
				if ((durability & SPLASH_BIT) != 0)
					ticks = ticks * 3 / 4;
			}

			effects.add(new PotionEffect(type.getId(), ticks, levelII ? 1 : 0, false));
			return effects;
		}
	}
}
