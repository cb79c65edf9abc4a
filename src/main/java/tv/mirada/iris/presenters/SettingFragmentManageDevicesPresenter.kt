/*
 * Loads device provisioning status and playback reservations together for a manage-devices
 * settings screen, then turns them into a DeviceModel list for the view. start runs both fetches
 * on the IO dispatcher inside the lifecycle scope and passes the results to the companion's
 * applyDeviceResults. Any failure other than cancellation ends in showError. Because the
 * presenter's coroutine context is the lifecycle scope's, the later presenter.launch calls are
 * tied to that same scope.
 */
package tv.mirada.iris.presenters

import androidx.lifecycle.LifecycleCoroutineScope
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation
import tv.mirada.iris.android.androidinterface.model.DeviceModel
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.domain.DeviceProvisionUseCase
import tv.mirada.iris.domain.PlaybackConcurrencyUseCase

class SettingFragmentManageDevicesPresenter(lifecycleScope: LifecycleCoroutineScope,
                                            val view: SettingFragmentManageDevicesContract.View,
                                            val playbackConcurrencyUseCase: PlaybackConcurrencyUseCase,
                                            val deviceProvisionUseCase: DeviceProvisionUseCase): SettingFragmentManageDevicesContract.Presenter, CoroutineScope {
    /**
     * Every coroutine here starts in this scope. Cancelling it stops the fetches and any pending
     * showDevices call.
     */
    val scope: CoroutineScope = lifecycleScope
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Delegating to the lifecycle scope lets the companion functions call presenter.launch without
     * a separate job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun start() {
        // supervisorScope keeps one failed fetch from cancelling the other; the failure surfaces
        // only at its await.
        scope.launch { supervisorScope {
            // A missing device result is treated as a failure
            val deviceJob = async(ioDispatcher) { deviceProvisionUseCase.deviceRepository.fetchStatus()!! as Result<DeviceProvisionError, DeviceOttResponse> }
            // Runs alongside the device fetch, so the total wait is the slower of the two.
            val reservationJob = async(ioDispatcher) { playbackConcurrencyUseCase.playbackConcurrencyService.dataSource.getReservation() }

            // Any Throwable other than cancellation from either await or from applyDeviceResults,
            // including a failed non-null assertion, ends in showError instead of leaving the
            // screen half-filled.
            try {
                // The device result is awaited first. If it throws, the catch still runs, but
                // supervisorScope returns only after the reservation job also finishes.
                applyDeviceResults(this@SettingFragmentManageDevicesPresenter, deviceJob.await(), reservationJob.await())
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the lifecycle scope is not reported as an error.
                throw e
            } catch (e: Throwable) {
                view.showError()
            }
        } }
    }

    fun unprovisionAll() {
        // The work is done by the block object, which receives this presenter and runs in the
        // lifecycle scope.
        scope.launch(block = SettingFragmentManageDevicesPresenterUnprovisionAllClosure(this))
    }

    companion object {
        fun applyDeviceResults(presenter: SettingFragmentManageDevicesPresenter, deviceResult: Result<DeviceProvisionError, DeviceOttResponse>?, reservationsResult: Result<PlaybackConcurrencyError, List<Reservation>>) {
            // Null if any link in the chain is null; that case is treated like an empty list.
            val devices = deviceResult?.data?.deviceList?.devices
            val reservations = reservationsResult.data
            // The result and its data must both be non-null even when the device list is
            // empty; otherwise this throws before the view is touched.
            val maxDevices = deviceResult!!.data!!.cooldown

            val view = presenter.view
            // A null or empty list only hides the progress indicator, and showDevices is not
            // called.
            if (devices != null && devices.isNotEmpty()) {
                var hasAvailable = false
                val deviceList = ArrayList<DeviceModel>()

                for (it in devices) {
                    val timeMillis = System.currentTimeMillis() - it.provisioningDate.time
                    // toDays truncates, so 47 hours since provisioning counts as 1 day.
                    val day = TimeUnit.MILLISECONDS.toDays(timeMillis)
                    // For example, a cooldown of 30 days and provisioned 45 days ago gives -15, which becomes
                    // 0; provisioned 10 days ago gives 20.
                    var remainingDays = maxDevices - day.toInt()
                    remainingDays = if (remainingDays < 0) 0 else remainingDays
                    if (remainingDays <= 0) {
                        hasAvailable = true
                    }
                    // Compares reservation deviceId with device hardwareId. A null reservation
                    // list counts as no reservations.
                    val isBeingWatchedCurrently = (
                            reservations?.any {dr ->
                                dr.deviceId == it.hardwareId
                            } ?: false)

                    deviceList.add(
                        DeviceModel(
                            it.serialNumber,
                            it.model,
                            it.manufacturer,
                            it.deviceId,
                            it.hardwareId,
                            isBeingWatchedCurrently,
                            remainingDays
                        )
                    )
                }

                // True once any device's remaining days reach zero. The call made here runs before
                // the list is shown.
                if (hasAvailable) {
                    view.showNoDevices()
                } else {
                    view.showProgress()
                }
                // Runs as a separate coroutine in the presenter's context. If that scope is
                // already cancelled, the list is never shown.
                presenter.launch {
                    presenter.view.showDevices(deviceList)
                }
            } else {
                view.hideProgress()
            }
        }

        /**
         * Same list building, but it does nothing unless the result reports success. It never
         * calls showError, showNoDevices or showProgress.
         */
        fun applyDeviceResultsIfSuccessful(
            presenter: SettingFragmentManageDevicesPresenter,
            deviceResult: Result<DeviceProvisionError, DeviceOttResponse>?,
            reservationResult: Result<PlaybackConcurrencyError, List<Reservation>>
        ) {
            // A null or unsuccessful result leaves the view untouched.
            if (deviceResult?.isSuccess == true) {
                val devices = deviceResult.data
                val reservations = reservationResult.data

                val maxDevices = deviceResult.data!!.cooldown
                // On success, data and deviceList are both assumed to be non-null. This
                // path never calls showNoDevices or showProgress.
                val deviceList = devices!!.deviceList!!.devices

                // An empty list only hides the progress indicator.
                if (deviceList.isEmpty()) {
                    presenter.view.hideProgress()
                } else {
                    val devicesAfterAPICall = ArrayList<DeviceModel>()
                    // Remaining days and the watched flag are derived exactly as in
                    // applyDeviceResults.
                    deviceList.forEach {
                        val timeMillis = System.currentTimeMillis() - it.provisioningDate.time
                        val day = TimeUnit.MILLISECONDS.toDays(timeMillis)
                        var remainingDays = maxDevices - day.toInt()
                        remainingDays = if (remainingDays < 0) 0 else remainingDays
                        val isBeingWatchedCurrently = reservations?.any {dr ->
                            dr.deviceId == it.hardwareId
                        } ?: false
                        devicesAfterAPICall.add(
                            DeviceModel(
                                it.serialNumber,
                                it.model,
                                it.manufacturer,
                                it.deviceId,
                                it.hardwareId,
                                isBeingWatchedCurrently,
                                remainingDays
                            )
                        )
                    }
                    presenter.launch {
                        presenter.view.showDevices(devicesAfterAPICall)
                    }
                }
            }
        }
    }
}
