/*
 * Wraps the device refresh as a suspend function object of CoroutineScope, so a coroutine builder
 * can take it as its block.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError

internal class SettingFragmentManageDevicesPresenterUnprovisionAllUnprovisionAllJobClosure1x1(
    private val presenter: SettingFragmentManageDevicesPresenter
) : suspend (CoroutineScope) -> Result<DeviceProvisionError, DeviceOttResponse> {

    /**
     * Ignores the scope. The cast checks only that the value is a Result, since type arguments are
     * not checked at runtime.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<DeviceProvisionError, DeviceOttResponse> =
        presenter.deviceProvisionUseCase.deviceRepository.refreshDevices() as Result<DeviceProvisionError, DeviceOttResponse>
}
