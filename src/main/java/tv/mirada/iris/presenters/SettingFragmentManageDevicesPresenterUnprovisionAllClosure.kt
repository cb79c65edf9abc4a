/*
 * Runs the unprovision-all request and the reservation fetch as two async jobs on the presenter's
 * IO dispatcher, then passes both results to the presenter's applyDeviceResultsIfSuccessful. The
 * instance is a suspend function of a CoroutineScope, so the caller supplies the scope that owns
 * both jobs. Cancellation passes through untouched, while any other failure from either await ends
 * in the view's error display.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError

internal class SettingFragmentManageDevicesPresenterUnprovisionAllClosure(
    private val presenter: SettingFragmentManageDevicesPresenter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both requests run in parallel; a failure while waiting for either one reports an error
        val unprovisionAllJob = scope.async(
            presenter.ioDispatcher,
            block = SettingFragmentManageDevicesPresenterUnprovisionAllUnprovisionAllJobClosure1x1(presenter)
        )
        val reservationJob = scope.async(
            presenter.ioDispatcher,
            block = SettingFragmentManageDevicesPresenterUnprovisionAllReservationJobClosure1x1(presenter)
        )
        try {
            // The awaits run in this order, so a failure from the unprovision job reaches the
            // catch before the reservation result is read.
            val unprovisionResult: Result<*, *> = unprovisionAllJob.await()
            val reservationResult: Result<*, *> = reservationJob.await()
            // Both results are cast from star projections to the error and payload types this
            // presenter method takes, and the unprovision result is passed as nullable.
            SettingFragmentManageDevicesPresenter.applyDeviceResultsIfSuccessful(
                presenter,
                unprovisionResult as Result<DeviceProvisionError, DeviceOttResponse>?,
                reservationResult as Result<PlaybackConcurrencyError, List<Reservation>>
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Cancellation of the scope is rethrown above, so only other failures
            // reach showError.
            presenter.view.showError()
        }
    }
}
