/*
 * Lifecycle states of an entity: initialized, spawned and destroyed.
 */
package gg.norralix.botapi.entity.attributes;

public enum State {
  INITIALIZED,
  SPAWNED,
  DESTROYED
}
