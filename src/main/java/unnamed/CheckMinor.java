/*
 * Value-style pin check whose only state is a pin type fixed to BLOCKED_CHANNELS by its sole
 * constructor, so every instance equals every other and all share one hash code.
 */
package unnamed;

public final class CheckMinor implements PinCheck {
    public final PinType pinType;

    public CheckMinor() {
        this.pinType = PinType.BLOCKED_CHANNELS;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckMinor)) {
            return false;
        }
        return this.pinType == ((CheckMinor) obj).pinType;
    }

    public final int hashCode() {
        return this.pinType.hashCode();
    }

    public final String toString() {
        return "CheckMinor(pinType=" + this.pinType + ")";
    }
}
