package gg.norralix.botapi.task;

/*
 * Marker interface for bot tasks that can be simulated.
 */
public interface Simulatable {

}
