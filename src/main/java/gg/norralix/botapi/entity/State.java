package gg.norralix.botapi.entity;

/**
 * Lifecycle states as named. ordinal() follows this declaration order.
 */
public enum State {
  INITIALIZED,
  SPAWNED,
  DESTROYED
}
