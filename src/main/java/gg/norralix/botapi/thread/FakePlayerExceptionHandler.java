/*
 * Prints any exception that escapes a thread to standard error: the thread's name first, then the
 * full stack trace.
 */
package gg.norralix.botapi.thread;

public class FakePlayerExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        System.err.println("An exception occurred in thread " + t.getName());
        e.printStackTrace(System.err);
    }
}
