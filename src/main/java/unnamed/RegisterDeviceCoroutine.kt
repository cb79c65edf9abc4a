/*
 * Registers the device token through the owner's DeviceApi. Only on success does it clear
 * registrationPending and then call onDeviceRegistered on the owner's dispatcher, so a failed call
 * leaves the flag set.
 */
package unnamed

import kotlinx.coroutines.withContext

class RegisterDeviceCoroutine(
    private val owner: DeviceRegistrationManager,
    private val token: String,
) {
    suspend fun run() {
        val registerDeviceResult = (this.owner.service.api as DeviceApi).registerDevice(this.token)
        if (registerDeviceResult.isSuccessful()) {
            val manager = this.owner
            manager.deviceInfo = manager.deviceInfo.copy(registrationPending = false)
            withContext(this.owner.dispatcher) {
                owner.onDeviceRegistered()
            }
        }
    }
}
