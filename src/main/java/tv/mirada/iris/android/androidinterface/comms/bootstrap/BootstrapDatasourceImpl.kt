/*
 * Supplies bootstrap configuration to BootstrapService by wrapping BaseBootstrapService. It loads
 * bootstrap data from the network or from the stored copy and accepts it only when its
 * serialization version is 1.0. Accepted data is converted with toConfig. Failures come back as a
 * Result holding a GenericError instead of being thrown.
 */
package tv.mirada.iris.android.androidinterface.comms.bootstrap

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.BootstrapConfig
import tv.mirada.iris.android.androidinterface.service.BootstrapService
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapApiClient
import tv.mirada.iris.android.bootstrap.service.BaseBootstrapService
import tv.mirada.iris.android.bootstrap.service.BootstrapStorage
import tv.mirada.iris.android.bootstrap.service.BootstrapStorageSecureSettingImpl

/**
 * The storage given here is handed to BaseBootstrapService and is also the object that remove
 * clears.
 */
class BootstrapDatasourceImpl(client: BootstrapApiClient, storage: BootstrapStorageSecureSettingImpl): BootstrapService.DataSource {

    private val baseService: BaseBootstrapService
    private val storage: BootstrapStorage

    init {
        this.storage = storage
        baseService = BaseBootstrapService(client, storage)
    }

    override fun requestBootstrap(): Result<Any?, BootstrapConfig> {
        try {
            val bootstrapResult = baseService.loadBootstrap()
            val data = bootstrapResult.data
            val error = bootstrapResult.error


            // Accepts only data that arrives with no error and with version "1.0". Any other
            // version, including the fallback used when the key is absent, is rejected.
            if (data != null && error == null &&
                "1.0" == data.getNestedValue(
                    String::class.java,
                    "bootstrapDataBuilderSerializationVersion",
                    ""
            )){
                return Result(null, data.toConfig())
            }
            // The loader's error name is used when there is one. With no error, missing data or a
            // wrong version such as "2.0" yields "Incorrect serialization".
            val genericError = error?.name ?: "Incorrect serialization"
            return Result(BootstrapDataSourceError.GenericError(genericError), null)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return Result(BootstrapDataSourceError.GenericError(throwable.toString()), null)
        }
    }

    /**
     * Checks the cache first and makes one network request only when getCachedBootstrap returns
     * null.
     */
    override fun requestBootstrapWithRetry(): Result<Any?, BootstrapConfig?> {
        return try {
            getCachedBootstrap()?.let { cached ->
                Result(data = cached, error = null)
            } ?: requestBootstrap()
        } catch (e: Throwable) {
            e.printStackTrace()
            Result(error = BootstrapDataSourceError.GenericError(e.toString()), data = null)
        }
    }

    override fun getCachedBootstrap(): BootstrapConfig? {
        try {
            // A stored entry that fails isValid counts as no cache.
            var bootstrapData = baseService.storage?.get()?.takeIf { it.isValid }
            if (bootstrapData != null) {
                if ("1.0" != bootstrapData.getNestedValue(
                        String::class.java,
                        "bootstrapDataBuilderSerializationVersion",
                        ""
                    )
                ) {
                    // A stored entry of another version is dropped here, so it is neither
                    // converted nor returned.
                    bootstrapData = null
                }
            }
            if (bootstrapData != null) {
                return bootstrapData.toConfig()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }

    override fun remove() {
        storage.remove()
    }
}
