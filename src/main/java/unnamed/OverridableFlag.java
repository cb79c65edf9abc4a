/*
 * Boolean flag whose resolved value is the override when one is set and the default otherwise; key
 * and timestamp are stored but not read here.
 */
package unnamed;

public final class OverridableFlag {
    public final boolean defaultValue;
    public long timestamp;
    public final String key;
    public Boolean overrideValue;

    public OverridableFlag(boolean defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public final boolean resolve() {
        Boolean override = this.overrideValue;
        // A null override falls back to the default: default true with override FALSE resolves
        // false.
        return override == null ? this.defaultValue : override.booleanValue();
    }
}
