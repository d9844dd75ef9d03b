package gg.norralix.botapi.math.position;

import gg.norralix.botapi.world.ServerWorld;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A position with a look direction in a server world.
 */
@Getter
@AllArgsConstructor
public class ServerLocation {

    private final ServerWorld world;
    private final double x, y, z;
    private final float yaw, pitch;

    /**
     * Yaw and pitch are 0: facing +Z, looking level.
     */
    public ServerLocation(ServerWorld world, double x, double y, double z) {
        this(world, x, y, z, 0.0F, 0.0F);
    }
}
