/*
 * Immutable value for one run of text: start and end offsets plus whether it is right-to-left,
 * with field-wise equality, a matching hash and a readable toString.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) other;
        return this.start == bidiRun.start && this.end == bidiRun.end && this.isRtl == bidiRun.isRtl;
    }

    @Override
    public final int hashCode() {
        // Mixes start times 31 with end through hashIntCombine and adds 1 for right-to-left runs;
        // it reads the same three fields as equals, so equal runs hash alike.
        return (this.isRtl ? 1 : 0) + CommonHelpers.hashIntCombine(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("BidiRun(start=").append(this.start).append(", end=").append(this.end).append(", isRtl=");
        return EnumOrdinals.appendBoolean(append, this.isRtl, ')');
    }
}
