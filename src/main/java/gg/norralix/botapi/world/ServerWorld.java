/*
 * Exposes a server world's name and its untyped underlying platform handle.
 */
package gg.norralix.botapi.world;

public interface ServerWorld {
    public Object getHandle();

    public String getName();
}
