/*
 * Client-side player entity that adds nothing to ClientEntity beyond taking its UUID from the
 * caller.
 */
package gg.norralix.botapi.entity;

import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientPlayer extends ClientEntity {
  public ClientPlayer(ClientWorld worldObj, UUID uuid) {
    super(worldObj, uuid);
  }
}
