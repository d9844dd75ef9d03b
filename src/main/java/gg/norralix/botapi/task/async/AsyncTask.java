package gg.norralix.botapi.task.async;

import gg.norralix.botapi.task.Task;
import gg.norralix.botapi.thread.FakePlayerExceptionHandler;

public abstract class AsyncTask extends Thread implements Task {

    long delay = 50L;
    volatile boolean running = true;

    /**
     * Makes the thread a daemon, so running tasks never keep the JVM alive. The subclass starts it
     * once its own fields are set.
     */
    public AsyncTask() {
        this.setName("FakePlayerAsyncThread");
        this.setUncaughtExceptionHandler(new FakePlayerExceptionHandler());
        this.setDaemon(true);
    }

    @Override
    public void run() {
        // Runs until destroy() clears running, aiming for one tick per delay ms; a 20 ms tick with
        // delay 50 sleeps 30 ms.
        while (this.running) {
            final long startTime = System.currentTimeMillis();
            this.tick();
            final long endTime = System.currentTimeMillis();
            try {
                // A tick longer than the delay must not produce a negative sleep time
                Thread.sleep(Math.max(0L, this.delay - (endTime - startTime)));
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void destroy() {
        this.running = false;
    }

    public long getDelay() {
        return this.delay;
    }

    public void setDelay(final long delay) {
        this.delay = delay;
    }
}
