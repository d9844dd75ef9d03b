/*
 * Base for client-side water mobs: a living entity that reports it is not pushed by water, which
 * subclasses inherit unless they override it.
 */
package gg.norralix.botapi.entity.water;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public abstract class ClientWaterMob extends ClientEntityLiving {

    public ClientWaterMob(final ClientWorld worldObj, final UUID uuid) {
        super(worldObj, uuid);
    }

    @Override
    public boolean isPushedByWater() {
        return false;
    }
}
