/*
 * Wraps the playback reservation lookup as a suspend function object of CoroutineScope, so it can
 * be passed as a coroutine block such as an async body.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation

internal class SettingFragmentManageDevicesPresenterUnprovisionAllReservationJobClosure1x1(
    private val presenter: SettingFragmentManageDevicesPresenter
) : suspend (CoroutineScope) -> Result<PlaybackConcurrencyError, List<Reservation>> {

    /**
     * Ignores the scope argument. Errors and cancellation from the data source pass straight to
     * the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<PlaybackConcurrencyError, List<Reservation>> =
        presenter.playbackConcurrencyUseCase.playbackConcurrencyService.dataSource.getReservation()
}
