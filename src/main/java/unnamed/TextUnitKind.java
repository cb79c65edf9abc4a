/*
 * Wraps a packed long that identifies a text unit; equality and hash use the raw value, and
 * toString gives Unspecified, Sp, Em or Invalid.
 */
package unnamed;

public final class TextUnitKind {
    public final long packedValue;

    public TextUnitKind(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqualRaw(long packedValue, long other) {
        return packedValue == other;
    }

    /**
     * Matches are exact: 0 is Unspecified, 4294967296 is Sp and 8589934592 is Em, while any other
     * bit pattern, even one with extra low bits set, is Invalid.
     */
    public static String unitToString(long packedValue) {
        if (isEqualRaw(packedValue, 0L)) {
            return "Unspecified";
        }
        if (isEqualRaw(packedValue, 4294967296L)) {
            return "Sp";
        }
        return isEqualRaw(packedValue, 8589934592L) ? "Em" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TextUnitKind) && this.packedValue == ((TextUnitKind) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return unitToString(this.packedValue);
    }
}
