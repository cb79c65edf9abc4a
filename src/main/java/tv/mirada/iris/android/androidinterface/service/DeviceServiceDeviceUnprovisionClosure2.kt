/*
 * Suspend lambda that sends a user id and the user's name to the data source's updateDeviceSetting
 * and returns the reply as a Result of DeviceProvisionError or DeviceOttResponse, or null.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError

internal class DeviceServiceDeviceUnprovisionClosure2(
    private val service: DeviceService, private val userId: String, private val user: User
) : suspend (CoroutineScope) -> Result<DeviceProvisionError, DeviceOttResponse>? {

    override suspend fun invoke(scope: CoroutineScope): Result<DeviceProvisionError, DeviceOttResponse>? {
        // The scope argument goes unused, so the call runs in the context of whoever invokes the
        // lambda; the generic cast is unchecked, as in the unprovision-all variant.
        return service.dataSource.updateDeviceSetting(userId, user.name) as Result<DeviceProvisionError, DeviceOttResponse>?
    }
}
