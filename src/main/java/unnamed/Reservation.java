/*
 * Value record of a duration, device id and last-modified date. Two reservations are equal only
 * when all three match, and two null ids or two null dates count as equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.Objects;

public class Reservation {
    public final String deviceId;
    public final int duration;
    public final Date lastModified;

    public Reservation(int duration, String deviceId, Date lastModified) {
        this.deviceId = deviceId;
        this.duration = duration;
        this.lastModified = lastModified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reservation)) {
            return false;
        }
        Reservation reservation = (Reservation) obj;
        if (this.duration == reservation.duration && Intrinsics.areEqual(this.deviceId, reservation.deviceId) && Intrinsics.areEqual(this.lastModified, reservation.lastModified)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, in a fixed order, so equal
        // reservations share a hash.
        return Objects.hash(
                new Object[]{this.deviceId, Integer.valueOf(this.duration), this.lastModified});
    }

    @Override
    public final String toString() {
        // The device id is printed inside single quotes, while duration and date are printed bare.
        return "Reservation{deviceId='" + this.deviceId + '\'' + ", duration=" + this.duration + ", " +
                "lastModified=" + this.lastModified + '}';
    }
}
