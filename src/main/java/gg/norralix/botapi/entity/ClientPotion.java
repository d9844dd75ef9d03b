/*
 * Client-side thrown potion that keeps the potion data value and the entity id of its thrower. It
 * gets a random UUID and reports an eye height of zero.
 */
package gg.norralix.botapi.entity;

import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

public class ClientPotion extends ClientEntity {
  int data;
  int shooterId;

  public ClientPotion(ClientWorld world, int data, int shooterId) {
    super(world, UUID.randomUUID());
    this.data = data;
    this.shooterId = shooterId;
  }

  /**
   * Ownership is decided only by matching the thrower's entity id against the FakePlayer's id.
   */
  public boolean isOwner(FakePlayer fakePlayer) {
    return fakePlayer.getEntityId() == shooterId;
  }

  @Override
  public float getEyeHeight() {
    return 0;
  }

  public int getData() {
    return data;
  }

  public int getShooterId() {
    return shooterId;
  }
}
