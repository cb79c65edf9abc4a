/*
 * Runs the Start action's loading step as a suspend function over a CoroutineScope. It launches
 * the provisioning and reservation requests as two async jobs on Dispatchers.IO in the given
 * scope. It awaits them in that order and passes both results to the presenter's
 * handleProvisioningResults.
 */
package tv.mirada.iris.presenters.devices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError

// Loads the provisioned devices and the reservations in parallel, then hands both to the presenter.
internal class DeviceListPresenterStartClosure2(
    private val presenter: DeviceListPresenter,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Because the class is a suspend function type, an instance can be handed straight to
     * coroutineScope, which supplies the scope and waits for both child jobs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val provisioningJob = scope.async<Result<DeviceProvisionError, DeviceOttResponse>>(Dispatchers.IO) { TODO() }
        val reservationJob = scope.async<Result<PlaybackConcurrencyError, List<Reservation>>>(Dispatchers.IO) { TODO() }
        // A Throwable from either await ends up in the one catch below, so a reservation failure
        // also drops a provisioning result that was already received.
        try {
            val provisioningResponse = provisioningJob.await()
            val reservationResponse = reservationJob.await()

            presenter.handleProvisioningResults(provisioningResponse, reservationResponse)
        } catch (e: Throwable) {
            TODO()
        }
    }
}
