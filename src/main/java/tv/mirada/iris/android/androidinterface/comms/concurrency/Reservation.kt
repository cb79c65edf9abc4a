/*
 * Holds one reservation in domain form: its duration, the device it belongs to and its
 * last-modified time.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import java.util.Date
import java.util.Objects

/**
 * Reservation Container
 */
open class Reservation(val duration: Int, val deviceId: String?, val lastModified: Date) {
    /**
     * equals, hashCode and toString are final. equals tests against Reservation rather than the
     * exact class, so a subclass instance compares equal to a Reservation with the same three
     * values.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reservation) return false

        if (duration != other.duration) return false
        if (deviceId != other.deviceId) return false
        if (lastModified != other.lastModified) return false
        return true
    }

    final override fun hashCode(): Int {
        return Objects.hash(deviceId, duration, lastModified)
    }

    final override fun toString(): String {
        return "Reservation{" +
                "deviceId='" + deviceId + '\'' +
                ", duration=" + duration +
                ", lastModified=" + lastModified +
                '}'
    }


}
