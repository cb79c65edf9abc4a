/*
 * Represents a successful concurrency response that carried no reservation, with zero duration and
 * the epoch date, shared through the single EMPTY instance.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import java.util.Date

class EmptyReservation : Reservation(0, "", Date(0L)) {

    companion object {
        val EMPTY = EmptyReservation()
    }
}
