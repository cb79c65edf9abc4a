/*
 * Handles device detail actions through a suspend handleAction that dispatches on the sealed
 * DeviceDetailAction. Start clears the remembered device. DisconnectDevice and StopPlayback run
 * unprovisionDevice or deleteReservation only while a device is held. Each of those two methods
 * branches on whether its Result reports success. The presenter exposes no state flow and no
 * service registration, and release does nothing.
 */
package tv.mirada.iris.presenters.devices

import kotlinx.coroutines.flow.StateFlow

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.DeviceModel
import tv.mirada.iris.presenters.Presenter

class DeviceDetailPresenterLeanback : Presenter<DeviceDetailAction, DeviceDetailViewState> {

    /**
     * While this is null, DisconnectDevice and StopPlayback are ignored.
     */
    private var device: DeviceModel? = null

    override val state: StateFlow<DeviceDetailViewState>?
        get() {
            return null
        }

    override suspend fun handleAction(action: DeviceDetailAction) {
        when(action) {
            is DeviceDetailAction.Start -> {
                device = null

                throw NullPointerException()
            }
            DeviceDetailAction.DisconnectDevice -> {
                device?.let {
                    unprovisionDevice()
                }
            }
            DeviceDetailAction.StopPlayback -> {
                device?.let {
                    deleteReservation()
                }
            }
            DeviceDetailAction.ActionFinished -> {
                throw NullPointerException()
            }
        }
    }

    private suspend fun deleteReservation() {
        val useCaseResult : Result<*, Unit> = throw NullPointerException()

        if (useCaseResult.isSuccess) {
            throw NullPointerException()
        } else {
            throw NullPointerException()
        }
    }

    private suspend fun unprovisionDevice() {
        val result:Result<*, Unit> = throw NullPointerException()

        if (result.isSuccess) {
            throw NullPointerException()
        } else {
            throw NullPointerException()
        }

    }

    override fun release() {

    }

    /**
     * Returns null, so no service is registered for this presenter's actions.
     */
    override val serviceRegistration: Presenter.ServiceRegistration<DeviceDetailAction>?
        get() {
            return null
        }
}
