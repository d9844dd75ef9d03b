/*
 * Names two pathfinder kinds, A_STAR and DIRECT.
 */
package gg.norralix.botapi.pathfinding;

public enum PathfinderType {

	A_STAR, DIRECT;

}
