/*
 * Mutable subscriber record with fourteen nullable fields and value semantics. equals, hashCode
 * and toString cover all fourteen fields in the same order. copy builds a new instance from a
 * bitmask that says which fields to keep. getProfileJson parses the stored profile text into a
 * JSONObject.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class Subscriber {
    /**
     * Raw JSON text; each getProfileJson call parses it again.
     */
    public String profileStr;
    public Integer remaining;
    public Boolean createProfilePinRequired;
    public String usage;
    public String region;
    public String subscriberId;
    public String pin;
    public String zipCode;
    public Integer maxOttDevices;
    public Integer parentalControl;
    public String type;
    public Integer cooldown;
    public Boolean purchaseNeedsPin;
    public String lastModified;

    /**
     * Leaves all fourteen fields null.
     */
    public Subscriber() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * A null profile gives an empty JSONObject. Malformed text makes the JSONObject constructor
     * throw JSONException, which is passed on through rethrow. Each call returns a new object, so
     * editing the result leaves profileStr unchanged.
     */
    public final JSONObject getProfileJson() {
        JSONObject json;
        try {
            String profile = this.profileStr;
            if (profile != null) {
                json = new JSONObject(profile);
            } else {
                json = new JSONObject();
            }
            return json;
        } catch (Throwable thr) {
            throw rethrow(thr);
        }
    }

    /**
     * The parameter order differs from the field declaration order. It is the same order used by
     * copy, equals, hashCode and toString.
     */
    public Subscriber(String subscriberId, Integer parentalControl, String pin, String lastModified, String profileStr, Boolean purchaseNeedsPin, String usage, String region, String type,
            String zipCode, Integer maxOttDevices, Integer cooldown, Integer remaining, Boolean createProfilePinRequired) {
        this.subscriberId = subscriberId;
        this.parentalControl = parentalControl;
        this.pin = pin;
        this.lastModified = lastModified;
        this.profileStr = profileStr;
        this.purchaseNeedsPin = purchaseNeedsPin;
        this.usage = usage;
        this.region = region;
        this.type = type;
        this.zipCode = zipCode;
        this.maxOttDevices = maxOttDevices;
        this.cooldown = cooldown;
        this.remaining = remaining;
        this.createProfilePinRequired = createProfilePinRequired;
    }

    // Fields whose bit is set in the mask are taken from the source; the others get the given value or null
    public static Subscriber copy(Subscriber source, String pin, Boolean createProfilePinRequired, int mask) {
        // Bits follow constructor order: 0x1 subscriberId, 0x2 parentalControl, 0x4 pin and so on,
        // up to 0x2000 createProfilePinRequired. Example: mask 0x3FFB keeps every field except
        // pin, which takes the given pin. Mask 0 keeps only the two arguments.
        String subscriberId = (mask & 1) != 0 ? source.subscriberId : null;
        Integer parentalControl = (mask & 2) != 0 ? source.parentalControl : null;
        // Only pin and createProfilePinRequired fall back to arguments; the other fields fall back
        // to null.
        String newPin = (mask & 4) != 0 ? source.pin : pin;
        String lastModified = (mask & 8) != 0 ? source.lastModified : null;
        String profileStr = (mask & 0x10) != 0 ? source.profileStr : null;
        Boolean purchaseNeedsPin = (mask & 0x20) != 0 ? source.purchaseNeedsPin : null;
        String usage = (mask & 0x40) != 0 ? source.usage : null;
        String region = (mask & 0x80) != 0 ? source.region : null;
        String type = (mask & 0x100) != 0 ? source.type : null;
        String zipCode = (mask & 0x200) != 0 ? source.zipCode : null;
        Integer maxOttDevices = (mask & 0x400) != 0 ? source.maxOttDevices : null;
        Integer cooldown = (mask & 0x800) != 0 ? source.cooldown : null;
        Integer remaining = (mask & 0x1000) != 0 ? source.remaining : null;
        Boolean pinRequired = (mask & 0x2000) != 0 ? source.createProfilePinRequired : createProfilePinRequired;
        return new Subscriber(subscriberId, parentalControl, newPin, lastModified, profileStr, purchaseNeedsPin, usage,
                region, type, zipCode, maxOttDevices, cooldown, remaining, pinRequired);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Subscriber)) {
            return false;
        }
        Subscriber that = (Subscriber) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals. The first
        // mismatching field ends the comparison.
        if (!Intrinsics.areEqual(this.subscriberId, that.subscriberId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentalControl, that.parentalControl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pin, that.pin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastModified, that.lastModified)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileStr, that.profileStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchaseNeedsPin, that.purchaseNeedsPin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usage, that.usage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, that.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipCode, that.zipCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxOttDevices, that.maxOttDevices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cooldown, that.cooldown)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remaining, that.remaining)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createProfilePinRequired, that.createProfilePinRequired)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each null field adds 0, so an all-null instance hashes to 0. The field order matters:
        // swapping two values between fields changes the hash.
        int result = this.subscriberId == null ? 0 : this.subscriberId.hashCode();
        result = result * 31 + (this.parentalControl == null ? 0 : this.parentalControl.hashCode());
        result = result * 31 + (this.pin == null ? 0 : this.pin.hashCode());
        result = result * 31 + (this.lastModified == null ? 0 : this.lastModified.hashCode());
        result = result * 31 + (this.profileStr == null ? 0 : this.profileStr.hashCode());
        result = result * 31 + (this.purchaseNeedsPin == null ? 0 : this.purchaseNeedsPin.hashCode());
        result = result * 31 + (this.usage == null ? 0 : this.usage.hashCode());
        result = result * 31 + (this.region == null ? 0 : this.region.hashCode());
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.zipCode == null ? 0 : this.zipCode.hashCode());
        result = result * 31 + (this.maxOttDevices == null ? 0 : this.maxOttDevices.hashCode());
        result = result * 31 + (this.cooldown == null ? 0 : this.cooldown.hashCode());
        result = result * 31 + (this.remaining == null ? 0 : this.remaining.hashCode());
        result = result * 31 + (this.createProfilePinRequired == null ? 0 : this.createProfilePinRequired.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Some labels differ from field names: subscriberId prints as "id", and purchaseNeedsPin
        // and maxOttDevices print with capitalised PIN and OTT.
        return "Subscriber(id=" + this.subscriberId + ", parentalControl=" + this.parentalControl + ", pin=" + this.pin + ", lastModified=" + this.lastModified + ", profileStr=" + this.profileStr + ", purchaseNeedsPIN=" + this.purchaseNeedsPin + ", usage=" + this.usage + ", region=" + this.region + ", type=" + this.type + ", zipCode=" + this.zipCode + ", maxOTTDevices=" + this.maxOttDevices + ", cooldown=" + this.cooldown + ", remaining=" + this.remaining + ", createProfilePinRequired=" + this.createProfilePinRequired + ")";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // declared RuntimeException return type lets callers write "throw rethrow(thr)".
        throw (T) thrown;
    }
}
