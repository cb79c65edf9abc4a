/*
 * A value object recording an update to a notification, keyed by a required id, with optional
 * shown and interacted flags. equals, hashCode and toString all cover the three fields, and a null
 * flag counts as unset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IrisNotificationUpdate {
    public final String notificationId;
    public final Boolean shown;
    public final Boolean interacted;

    /**
     * defaultsMask overrides the flags passed in. Bit value 2 forces shown to null and bit value 4
     * forces interacted to null. For example, a mask of 6 nulls both flags, and a mask of 0 keeps
     * both arguments.
     */
    public IrisNotificationUpdate(String id, Boolean shown, Boolean interacted, int defaultsMask) {
        Intrinsics.checkNotNullParameter(id, "id");
        shown = (defaultsMask & 2) != 0 ? null : shown;
        interacted = (defaultsMask & 4) != 0 ? null : interacted;
        notificationId = id;
        this.shown = shown;
        this.interacted = interacted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IrisNotificationUpdate)) {
            return false;
        }
        IrisNotificationUpdate irisNotificationUpdate = (IrisNotificationUpdate) other;
        if (!Intrinsics.areEqual(notificationId, irisNotificationUpdate.notificationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(shown, irisNotificationUpdate.shown)) {
            return false;
        }
        return Intrinsics.areEqual(interacted, irisNotificationUpdate.interacted);
    }

    @Override
    public final int hashCode() {
        // Each null flag adds 0 to the 31-multiplier chain, so an update with both flags null
        // hashes as idHash*31*31.
        int hashCode = notificationId.hashCode() * 31;
        Boolean bool = shown;
        int hashCode1 = 0;
        int hashCode2 = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = interacted;
        if (bool2 != null) hashCode1 = bool2.hashCode();
        return hashCode2 + hashCode1;
    }

    @Override
    public final String toString() {
        return "IrisNotificationUpdate(id=" + notificationId + ", shown=" + shown + ", interacted=" + interacted + ")";
    }
}
