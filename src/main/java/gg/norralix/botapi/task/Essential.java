package gg.norralix.botapi.task;

/*
 * Marker interface for bot tasks.
 */
public interface Essential {

}
