/*
 * Holds only the callback contract through which a playback concurrency reservation reports either
 * the granted reservation or an error.
 */
package tv.mirada.iris.domain.playback;

import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError;
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation;

public class CreatePlaybackConcurrencyReservationUseCase {

    public interface ReservationListener {
        void onReservationGranted(Reservation reservation);

        void onReservationError(PlaybackConcurrencyError error);
    }
}
