/*
 * Suspend lambda that asks the DeviceService data source for device info, passing the user's name
 * as the id, and returns the reply as a Result of DeviceProvisionError or DeviceOttResponse, or
 * null.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError

internal class DeviceServiceDeviceUnprovisionAllClosure2(
    private val service: DeviceService, private val user: User
) : suspend (CoroutineScope) -> Result<DeviceProvisionError, DeviceOttResponse>? {

    override suspend fun invoke(scope: CoroutineScope): Result<DeviceProvisionError, DeviceOttResponse>? {
        // The generic cast is unchecked, so a Result with other type arguments passes here and
        // fails only where its values are read; null passes through unchanged.
        return service.dataSource.fetchDeviceInfo(user.name) as Result<DeviceProvisionError, DeviceOttResponse>?
    }
}
