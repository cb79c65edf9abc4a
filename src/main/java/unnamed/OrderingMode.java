/*
 * Three ordering modes: sequential, unordered or relayed.
 */
package unnamed;

public enum OrderingMode {
    SEQUENTIAL,
    UNORDERED,
    RELAYED;

    private OrderingMode() {
    }
}
