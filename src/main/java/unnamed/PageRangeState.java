/*
 * Holds a structurally compared index range state around a page-aligned position, read back
 * through getValue.
 */
package unnamed;

public final class PageRangeState implements StateHolder {
    public final MutableValueState rangeState;
    public int index;

    static {
        new io.sentry.hints.i(9, 0);
    }

    public PageRangeState(int index) {
        // Rounds down to a multiple of 30, then pads 100 on each side with a floor of 0. Index 75
        // gives 60 and the range (0, 190).
        int i = index / 30 * 30;
        this.rangeState = RequestBuilder2.stateOf(RangeUtils.rangeOf(Math.max(i - 100, 0), i + 30 + 100), EqualityPolicies.STRUCTURAL);
        this.index = index;
    }

    @Override
    public final Object getValue() {
        return (IndexRange) this.rangeState.getValue();
    }
}
