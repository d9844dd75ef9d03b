package gg.norralix.botapi.event;

import gg.norralix.botapi.entity.FakePlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Represents the client frame event
 */
public class ClientFrameEvent extends Event
{
	/**
	 * Bukkit requires getHandlers and the static getHandlerList to return this same shared list.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	final FakePlayer fakePlayer;
	
	/**
	 * Check if two fake players are the same by comparing their server side unique ids
	 * @param other
	 * @return
	 */
	public boolean isEqualTo(FakePlayer other)
	{
		// Compares server-side unique ids, not references; a null other throws
		// NullPointerException.
		return fakePlayer.getServerSide().getUniqueID().equals(other.getServerSide().getUniqueID());
	}
	
	@Override
	public HandlerList getHandlers()
	{	
	    return handlers;
	}

	public static HandlerList getHandlerList()
	{
	    return handlers;
	}
	
	public ClientFrameEvent(final FakePlayer fakePlayer)
	{
		this.fakePlayer = fakePlayer;
	}
}
