/*
 * Immutable holder that ties a name and an enabled flag to a long timestamp; all three are set
 * once in the constructor.
 */
package unnamed;

public final class ExpiringValue {
    public final long timestamp;
    public final String name;
    public final boolean enabled;

    public ExpiringValue(long timestamp, String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
