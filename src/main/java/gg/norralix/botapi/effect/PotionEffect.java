package gg.norralix.botapi.effect;

/**
 * An effect on an entity: the effect id (see {@link PotionEffectType#getId()}), the ticks left and
 * the amplifier, where amplifier 0 is level I.
 */
public class PotionEffect {

	final int potionID;
	int duration;
	final int amplifier;
	final boolean hideParticles;

	public PotionEffect(final int potionID, final int duration, final int amplifier, final boolean hideParticles) {
		this.potionID = potionID;
		this.duration = duration;
		this.amplifier = amplifier;
		this.hideParticles = hideParticles;
	}

	/**
	 * Counts one tick down. Returns false once no tick is left, and the entity then drops the
	 * effect, so an effect of duration 1 is gone after its first tick.
	 */
	public boolean onUpdate() {
		if (duration > 0)
			duration--;
		return duration > 0;
	}

	/**
	 * A separate effect with the same values; counting it down leaves this one unchanged.
	 */
	@Override
	public PotionEffect clone() {
		return new PotionEffect(potionID, duration, amplifier, hideParticles);
	}

	public int getPotionID() {
		return potionID;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(final int duration) {
		this.duration = duration;
	}

	public int getAmplifier() {
		return amplifier;
	}
}
