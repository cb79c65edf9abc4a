/*
 * Holds a single mutable long as a BaseValue.
 */
package unnamed;

public final class LongValue extends BaseValue {
    public long value;

    public LongValue(long value) {
        this.value = value;
    }
}
