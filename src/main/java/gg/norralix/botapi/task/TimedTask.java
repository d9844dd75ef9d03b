package gg.norralix.botapi.task;

import lombok.Getter;
import lombok.Setter;

/**
 * Task whose tick method is run from frame at most once per delay
 * milliseconds.
 */
@Getter
@Setter
public abstract class TimedTask implements Task {
	/**
	 * Delay is in milliseconds; lastTick of 0 lets the first frame run tick immediately.
	 */
	long delay = 50L, lastTick = 0L;

	@Override
	public final void frame() {
		if ((System.currentTimeMillis() - this.lastTick) >= this.delay) {
			this.lastTick = System.currentTimeMillis();
			tick();
		}
	}
}
