/*
 * Abstracts over a platform entity type T: tests whether an entity is a fake player, destroys it,
 * and creates server players in a world.
 */
package gg.norralix.botapi.util;

import gg.norralix.botapi.entity.player.self.IServerPlayer;
import gg.norralix.botapi.world.ServerWorld;

import java.util.UUID;

public interface FakePlayerUtil<T> {
    boolean isFakePlayer(T entity);

    void destroy(T entity);

    IServerPlayer createServerPlayer(ServerWorld world, UUID uniqueId, String name, String server);
}
