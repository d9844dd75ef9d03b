/*
 * Client-side squid: a water mob sized 0.95 by 0.95 that does not trigger walking and has empty
 * consume and server-tick hooks.
 */
package gg.norralix.botapi.entity.water;

import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientSquid extends ClientWaterMob {

    public ClientSquid(final ClientWorld worldObj, final UUID uuid) {
        super(worldObj, uuid);
    }

    @Override
    public float getEyeHeight() {
        // Eyes sit at half the height, so a height of 0.95 puts them at 0.475.
        return height * 0.5f;
    }

    @Override
    public void finishedConsuming() {

    }

    @Override
    public void serverTick() {

    }

    @Override
    public void setSize() {
        this.setSize(0.95f, 0.95f);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
}
