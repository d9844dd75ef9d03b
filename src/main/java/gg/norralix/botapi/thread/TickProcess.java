/*
 * Names sixteen stages of a tick, from START to CHECK_ALIVE, in declaration order.
 */
package gg.norralix.botapi.thread;

public enum TickProcess {
    START,
    PROCESS_INCOMING,
    TICK_TASKS,
    TICK_ROD,
    TICK_DEBUFF,
    TICK_ITEM_USAGE,
    TICK_EFFECTS,
    INCREMENT_TICKS,
    UPDATE_HISTORY,
    UPDATE_RIDING,
    SET_PREVIOUS,
    HANDLE_WATER,
    HANDLE_LAVA,
    KILL_IN_VOID,
    SET_LATENCY,
    CHECK_ALIVE;
}
