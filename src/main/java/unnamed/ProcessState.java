/*
 * Four process states with no extra data; their ordinals follow the declaration order, from ACTIVE
 * at 0 to STANDBY at 3.
 */
package unnamed;

public enum ProcessState {
    ACTIVE,
    INACTIVE,
    BACKGROUND,
    STANDBY
}
