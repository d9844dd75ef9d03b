/*
 * Wraps a Runnable with an integer countdown that tick lowers by one per call; run calls the
 * wrapped task without checking the delay.
 */
package gg.norralix.botapi.runnable;

public class DelayedRunnable implements Runnable
{
	final Runnable runnable;
	int delay;
	
	public DelayedRunnable(Runnable runnable, int delay)
	{
		this.runnable = runnable;
		this.delay = delay;
	}
	
	public void tick()
	{
		// There is no floor, so the count keeps falling below zero, and getDelay reports it for
		// the caller to compare.
		delay--;
	}
	
	@Override
	public void run()
	{
		runnable.run();
	}
	
	public Runnable getRunnable()
	{
		return runnable;
	}
	
	public int getDelay()
	{
		return delay;
	}
}
