package gg.norralix.botapi.thread;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.collection.GlueList;
import gg.norralix.botapi.entity.FakePlayer;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class FakePlayerThreadManager {

    final static int MAX_FPS = 120;
    /**
     * Frame budget in nanoseconds: 1,000,000,000 / 120 = 8,333,333 ns.
     */
    final static long FRAME_TIME = 1000000000L / MAX_FPS;

    static {
        // Loading the class starts the workers; each further start() call creates another pool.
        start();
    }

    public static void init() {
    }

    public static void start() {
        int numCores = Runtime.getRuntime().availableProcessors();

        // Create a fixed thread pool with the number of cores available
        ExecutorService executor = Executors.newFixedThreadPool(numCores, new FakePlayerThreadFactory());

        // Submit tasks to each core
        for (int i = 0; i < numCores; i++) {
            int coreIndex = i;
            executor.submit(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    long startTime = System.nanoTime(); // Start the timer

                    // Iterate over the collection, processing items assigned to this core
                    List<FakePlayer> players = new GlueList<>(FakePlayer.getFakePlayers());
                    int totalSize = players.size();
                    // With 10 players and 4 cores the batch is 3, so the cores take 0-2, 3-5, 6-8
                    // and 9. With 5 players, core 3 gets start 6 and end 5, and does nothing.
                    int batchSize = (totalSize + numCores - 1) / numCores; // Ceiling division 

                    // Calculate the range of items this core will process
                    int start = coreIndex * batchSize;
                    int end = Math.min(start + batchSize, totalSize);

                    // Process items assigned to this core
                    for (int j = start; j < end; j++) {
                        // Each player has its own catch, so one failing frame neither ends this
                        // core's loop nor skips the rest of the pass.
                        try {
                            players.get(j).frame();
                        } catch (Exception e) {
                            BotAPIBase.LOGGER.log(Level.SEVERE, "Exception in FakePlayer frame execution", e);
                        }
                    }

                    long endTime = System.nanoTime(); // End the timer
                    long elapsedTime = endTime - startTime;
                    // A frame that overruns the budget does not sleep, and the next frame starts
                    // at once.
                    long remainingNanos = FRAME_TIME - elapsedTime;

                    if (remainingNanos > 0) {
                        try {
                            TimeUnit.NANOSECONDS.sleep(remainingNanos); // Wait for the remaining time of the frame
                        } catch (InterruptedException e) {
                            // Restores the flag so the loop condition sees it and the worker
                            // stops.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            });
        }
    }

}
