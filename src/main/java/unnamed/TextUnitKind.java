package unnamed;

public final class TextUnitKind {
    public final long packedValue;

    public TextUnitKind(long j) {
        this.packedValue = j;
    }

    public static final boolean isEqualRaw(long j, long j2) {
        return j == j2;
    }

    /**
     * The unit sits in the high 32 bits. 0 is Unspecified, 1 << 32 = 4294967296 is Sp and 2 << 32
     * = 8589934592 is Em; any other value is Invalid.
     */
    public static String unitToString(long j) {
        if (isEqualRaw(j, 0L)) {
            return "Unspecified";
        }
        if (isEqualRaw(j, 4294967296L)) {
            return "Sp";
        }
        return isEqualRaw(j, 8589934592L) ? "Em" : "Invalid";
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
