/*
 * Handles two actions on a device detail screen: removing a device and ending its playback
 * reservation. Each call launches a coroutine in the lifecycle scope's context and makes the
 * remote call on the IO dispatcher. It switches to the main dispatcher only to call the view. A
 * failed result leaves the view untouched.
 */
package tv.mirada.iris.presenters

import androidx.lifecycle.LifecycleCoroutineScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.androidinterface.model.DeviceModel
import tv.mirada.iris.domain.DeviceProvisionUseCase
import tv.mirada.iris.domain.PlaybackConcurrencyUseCase

class DeviceDetailPresenter(
        private val scope: LifecycleCoroutineScope,
        val view: DeviceDetailContract.View,
        val provisionUseCase: DeviceProvisionUseCase,
        val playbackUseCase: PlaybackConcurrencyUseCase,
        var device: DeviceModel) : DeviceDetailContract.Presenter, CoroutineScope {

    /**
     * Because this reuses the lifecycle scope's context, coroutines started by launch are
     * cancelled along with that scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun unprovisionDevice(device: DeviceModel) {
        launch(ioDispatcher) {
            val result = provisionUseCase.deviceRepository.deleteDevice(device.deviceId)

            // The result may be null, and a null result is skipped the same way as a failed one,
            // so the screen stays open.
            if (result?.isSuccess == true) {
                withContext(mainDispatcher) { view.close() }
            }
        }
    }

    fun deleteReservation(device: DeviceModel) {
        launch(ioDispatcher) {
            val result = playbackUseCase.playbackConcurrencyService.deleteReservation(device.hardwareId)

            if (result.isSuccess) {
                // The stored device is replaced by a copy with isPlaying cleared before the view is
                // told, so the view gets the updated value.
                this@DeviceDetailPresenter.device = this@DeviceDetailPresenter.device.copy(isPlaying = false)
                withContext(mainDispatcher) { view.onDeviceUpdated(this@DeviceDetailPresenter.device) }
            }
        }
    }
}
