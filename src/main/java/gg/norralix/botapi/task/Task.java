/*
 * Contract for bot behaviours driven per frame, per tick and per event.
 */
package gg.norralix.botapi.task;

import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;

public interface Task {
	public void frame();

	public void tick();

	public boolean onEvent(InternalFakePlayerEvent event);
}
