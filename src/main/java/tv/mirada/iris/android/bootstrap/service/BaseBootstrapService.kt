/*
 * Fetches bootstrap data from the data source and saves it to storage when it passes its validity
 * check. Every outcome is returned as a BootstrapResult carrying either an error code or the data,
 * and that includes any exception thrown.
 */
package tv.mirada.iris.android.bootstrap.service

import tv.mirada.iris.android.bootstrap.comms.BootstrapResult
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapApiClient
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapDataSource
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapError
import tv.mirada.iris.android.bootstrap.model.BootstrapData

class BaseBootstrapService(
    dataSource: BootstrapApiClient,
    storage: BootstrapStorageSecureSettingImpl
) {

    private val dataSource: BootstrapDataSource = dataSource
    internal val storage: BootstrapStorage = storage

    /**
     * This is set only after init returns, so a failed init is tried again on the next
     * loadBootstrap call.
     */
    private var initialized = false

    fun loadBootstrap() : BootstrapResult<BootstrapData?> = try {
        if(!initialized) {
            dataSource.init()
            initialized = true
        }

        val apiResult = dataSource.get()
        val bootstrapData: BootstrapData? = apiResult?.data
        if(bootstrapData != null) {
            // Invalid data is neither saved nor returned; the caller receives only
            // INVALID_RESPONSE_ERROR.
            if (bootstrapData.isValid()) {
                storage?.save(bootstrapData!!)
                BootstrapResult(null, bootstrapData)
            } else {
                BootstrapResult(BootstrapError.INVALID_RESPONSE_ERROR)
            }
        } else {
            BootstrapResult(BootstrapError.NOT_DATA)
        }

    } catch (e: Throwable) {
        // Catching Throwable turns a failure in init, get or save into GENERIC_ERROR, so
        // loadBootstrap itself does not throw.
        BootstrapResult(BootstrapError.GENERIC_ERROR)
    }

}
