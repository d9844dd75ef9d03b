/*
 * Supplies the default server world through one accessor method.
 */
package gg.norralix.botapi.world;

public interface ServerWorldManager {
    public ServerWorld getDefault();
}
