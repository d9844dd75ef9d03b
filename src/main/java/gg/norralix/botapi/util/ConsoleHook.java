/*
 * A single callback that receives one message string to write out.
 */
package gg.norralix.botapi.util;

public interface ConsoleHook {
    void writeMessage(String message);
}
