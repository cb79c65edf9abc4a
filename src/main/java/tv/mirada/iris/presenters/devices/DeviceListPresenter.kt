/*
 * Presenter for a device list screen that reacts to actions. Start and DisconnectAllDevices each
 * start two jobs on Dispatchers.IO inside a coroutineScope: one for a device provisioning result
 * and one for playback reservations. Both jobs are awaited and the pair goes to
 * handleProvisioningResults or handleUnprovisionResults. Those handlers read the device list, the
 * reservation data and maxClients from the two results.
 */
package tv.mirada.iris.presenters.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation
import tv.mirada.iris.android.androidinterface.model.ProvisioningDevice
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.presenters.Presenter

class DeviceListPresenter : Presenter<DeviceListAction, DeviceListViewState> {
    override val state: StateFlow<DeviceListViewState>?
        get() {
            return null
        }

    override suspend fun handleAction(action: DeviceListAction) {
        when (action) {
            // Start passes DeviceListPresenterStartClosure2 as the block of coroutineScope, so
            // handleAction suspends until both of that object's async jobs have finished.
            DeviceListAction.Start -> coroutineScope(DeviceListPresenterStartClosure2(this))

            is DeviceListAction.SelectDevice -> TODO()

            // Both jobs are started before either is awaited, so the two requests run at the same
            // time. The unprovision result is awaited first, then the reservations.
            DeviceListAction.DisconnectAllDevices -> coroutineScope {
                val unprovisionAllJob = async<Result<DeviceProvisionError, DeviceOttResponse>>(Dispatchers.IO) { TODO() }
                val reservationJob = async<Result<PlaybackConcurrencyError, List<Reservation>>>(Dispatchers.IO) { TODO() }
                try {
                    val unprovisionAllResult = unprovisionAllJob.await()
                    val reservationResponse = reservationJob.await()
                    handleUnprovisionResults(unprovisionAllResult, reservationResponse)
                } catch (e: Throwable) {
                    TODO()
                }
            }

            DeviceListAction.ActionFinished->TODO()
        }
    }

    override fun release() {
    }

    override val serviceRegistration: Presenter.ServiceRegistration<DeviceListAction>? = null

    /**
     * provisioningResult may be null, but when it is given its data must carry maxClients, because
     * the non-null assertion below throws NullPointerException otherwise.
     */
    internal fun handleProvisioningResults(
        provisioningResult: Result<DeviceProvisionError, DeviceOttResponse>?,
        reservationResponse: Result<PlaybackConcurrencyError, List<Reservation>>,
    ) {
        val provisioningDeviceList: List<ProvisioningDevice>? = provisioningResult?.data?.response?.devices
        val reservationStatus = reservationResponse.data
        val maxDeviceCount = provisioningResult?.data?.maxClients!!
        val orderedDeviceList = mutableListOf<ProvisioningDevice>()
        if (provisioningDeviceList.isNullOrEmpty()) TODO()

        provisioningDeviceList?.forEach { device ->
            val provisioningDate: Any = device.provisioningDate
            TODO()
        }

        TODO()

    }

    /**
     * Does nothing when the unprovision result is null or not successful. A successful result must
     * carry both maxClients and a non-null device list, or one of the two non-null assertions
     * throws NullPointerException.
     */
    internal fun handleUnprovisionResults(unprovisionAll: Result<DeviceProvisionError, DeviceOttResponse>?, reservationResults: Result<PlaybackConcurrencyError, List<Reservation>>) {
    if (unprovisionAll == null || !unprovisionAll.isSuccess)return
        val response = unprovisionAll.data
        val provisioningDeviceList: List<ProvisioningDevice>? = response?.response?.devices
        val reservationStatus = reservationResults.data
        val maxDeviceCount = response?.maxClients!!
        if (provisioningDeviceList?.isEmpty()!!) {
            TODO()
        } else TODO()

    }

}
