/*
 * Schedules three repeating jobs on the plugin's executor, but only when the plugin reports
 * multithreaded mode. One job calls clientTick on every fake player 20 times a second, and the
 * other two call frame and flush on every fake player at 120 a second. The static block calls
 * start the first time the class is loaded. Each call to start schedules its own set of jobs. Each
 * player's call has its own try block, so an exception from one player is logged and the other
 * players still run.
 */
package gg.norralix.botapi.thread;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.manager.FakePlayerManager;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class MultithreadedTickLoop {
    // Targets
    static final int MAX_TPS = 20; // Logic ticks per second.
    static final int MAX_FPS = 120; // Frames per second.

    // Internals
    public static final long TICK_TIME = 1_000_000_000L / MAX_TPS; // Time per tick in nanos
    
    /**
     * Integer division gives 8,333,333 ns and drops the fraction, so frames come slightly more
     * often than 120 a second.
     */
    static final long FRAME_TIME = 1_000_000_000L / MAX_FPS; // Time per frame in nanos

    static {
        // Runs start during class initialization, so simply loading the class sets up the loops.
        MultithreadedTickLoop.start();
    }

    /**
     * Empty body; calling it only forces the class to load, which runs the static block above.
     */
    public static void init() {}

    /**
     * Begins the fake players' tick, frame and flush loops.
     */
    public static void start() {
        // In single-threaded mode nothing is scheduled.
        if (!BotAPIBase.getPlugin().isMultithreaded()) {
            return;
        }

        // Tick task: runs once per game tick at MAX_TPS
        BotAPIBase.getPlugin().getExecutor().scheduleAtFixedRate(() -> {
            try {
                FakePlayerManager.getFakePlayers().forEach(fp -> {
                    try {
                        fp.clientTick();
                    } catch (Exception e) {
                        BotAPIBase.LOGGER.log(Level.SEVERE, "Exception in FakePlayer tick execution", e);
                    }
                });

            } catch (Exception e) {
                BotAPIBase.LOGGER.log(Level.SEVERE, "Exception in MultithreadedTickLoop main task", e);
            }

        }, TICK_TIME, TICK_TIME, TimeUnit.NANOSECONDS);

        // Frame job, using the same delay and period as the flush job below.
        BotAPIBase.getPlugin().getExecutor().scheduleAtFixedRate(() -> {
            try {
                FakePlayerManager.getFakePlayers().forEach(fp -> {
                    try {
                        fp.frame();
                    } catch (Exception e) {
                        BotAPIBase.LOGGER.log(Level.SEVERE, "Exception in FakePlayer frame execution", e);
                    }
                });

            } catch (Exception e) {
                BotAPIBase.LOGGER.log(Level.SEVERE, "Exception in MultithreadedTickLoop main task", e);
            }

        }, FRAME_TIME, FRAME_TIME, TimeUnit.NANOSECONDS);

        // Flush runs as a job of its own, so this code does not fix its order relative to frame.
        BotAPIBase.getPlugin().getExecutor().scheduleAtFixedRate(() -> {
            try {
                FakePlayerManager.getFakePlayers().forEach(fp -> {
                    try {
                        fp.flush();
                    } catch (Exception e) {
                        BotAPIBase.LOGGER.log(Level.SEVERE, "Exception in FakePlayer flush execution", e);
                    }
                });

            } catch (Exception e) {
                BotAPIBase.LOGGER.log(Level.SEVERE, "Exception in MultithreadedTickLoop main task", e);
            }

        }, FRAME_TIME, FRAME_TIME, TimeUnit.NANOSECONDS);
    }
}
