/*
 * Tick outcome: CONTINUE keeps the potion simulation stepping, while HIT or MISS ends it.
 */
package gg.norralix.botapi.entity.simulation;

public enum Result {
	HIT, MISS, CONTINUE
}
