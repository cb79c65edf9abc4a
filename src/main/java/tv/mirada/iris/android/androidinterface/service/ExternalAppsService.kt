/*
 * Keeps an in-memory list of external app ratings, backed by a stored copy and a remote data
 * source. preloadData fills the list from storage, and onModulesUpdated fetches a new list when
 * the EXTAPP_CONFIG module is reported, saves it, then caches it. getExternalApps serves the
 * cached list or falls back to a fetch-and-save. Until setVersionInfoService runs, markMissing and
 * updateModule go to a NullDataSourceUpdater.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.externalapps.ExternalAppsApiClient
import tv.mirada.iris.android.androidinterface.comms.externalapps.ExternalAppsError
import tv.mirada.iris.android.androidinterface.comms.externalapps.ExternalAppsResult
import tv.mirada.iris.android.androidinterface.model.ExternalApp
import tv.mirada.iris.android.androidinterface.model.Module

class ExternalAppsService(
        apiClient: ExternalAppsApiClient,
        serializerImpl: ExternalAppsSerializerImpl
) : Service("ExternalAppsService", createScope()),
        ExternalAppsProvider, RetrofitService, VersionInfoDataSourceObserver {

    companion object {
        /**
         * SupervisorJob keeps one failed launch from cancelling the scope or its other coroutines.
         */
        private fun createScope() =
                CoroutineScope(
                        SupervisorJob() + Dispatchers.IO +
                                CoroutineName("ExternalAppsService" + "Coroutine"))
        private const val LOG_TAG = "ExternalAppsService"
        private const val EXTERNAL_APPS_KEY = "ExternalApps.Ratings"
        private const val EXT_APP_MODULE = "EXTAPP_CONFIG"
    }

    /**
     * Null until preload, a module update or a fetch stores a list; while null, getExternalApps
     * goes to the data source.
     */
    private var cachedApps: List<ExternalApp>? = null
    private val dataSource: ExternalAppsDataSource = apiClient
    private val serializer: Serializer<List<ExternalApp>> = serializerImpl
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private var updater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

    interface ExternalAppsDataSource : RetrofitService {
        fun fetchRatings(ratingsRequestId: String?): ExternalAppsResult<List<ExternalApp>>
    }

    override fun preloadData() {
        scope.launch {
            val cachedConfig = withContext(dispatcher) { serializer.load(EXTERNAL_APPS_KEY) }
            // A null load result leads to the missing-data branch below.
            cachedApps = cachedConfig as List<ExternalApp>?

            if (cachedApps == null) {
                // The id reported here is "EXTERNAL_APPS", not EXT_APP_MODULE.
                updater.markMissing("EXTERNAL_APPS")
                serializer.delete(EXTERNAL_APPS_KEY)
            }
        }
    }

    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        updatedModules[EXT_APP_MODULE]?.let {
            // The module version is sent as the ratings request id; a module without a version is
            // ignored.
            val ratingsRequestId = it.version
                    ?: return

            scope.launch {
                val result = dataSource.fetchRatings(ratingsRequestId)

                result.error?.let {
                    Logger.b(LOG_TAG, "Error with 'extappconfig/ratings': $it")
                    return@launch
                }

                // A result with neither error nor data ends the update without logging.
                val config: List<ExternalApp> = result.data ?: return@launch
                val status = serializer.save(config, EXTERNAL_APPS_KEY)

                if (!status) {
                    Logger.b(LOG_TAG, "Error saving config from VI")
                    return@launch
                }

                Logger.c(LOG_TAG, "Saved new config from VI: $config")
                // cachedApps is replaced here, so getExternalApps returns the newly saved list.
                cachedApps = config
                // Reached only after a successful save, so a failed fetch or save leaves the
                // module unreported.
                updater.updateModule(EXT_APP_MODULE, it)
            }
        }

    }
    /**
     * Fetches ratings with no request id, saves them and caches them. A non-success response is
     * returned as it is. A failed save returns CACHE_ERROR and leaves the cache unchanged. Any
     * thrown Throwable becomes GENERIC_ERROR carrying the throwable.
     */
    private suspend fun fetchExternalAppsList(): Result<ExternalAppsError, List<ExternalApp>> {
        try {
            val response = withContext(dispatcher) { dataSource.fetchRatings(null) }

            if (response.isSuccess) {
                // The !! relies on isSuccess meaning data is present.
                val newConfig: List<ExternalApp> = response.data!!

                var status = serializer.save(newConfig, EXTERNAL_APPS_KEY)

                if (status) {
                    cachedApps = newConfig
                }
                // When status is true the expression falls through to return the original
                // response; when false it returns the CACHE_ERROR result.
                status
                        || return Result(
                        error = ExternalAppsError.CACHE_ERROR,
                        data = null)
            }

            return response
        } catch (t: Throwable) {
            t.printStackTrace()
            return Result(-1, -1, ExternalAppsError.GENERIC_ERROR, null, t)
        }
    }

    override fun getObservedModules(): Set<String> {
        return setOf(EXT_APP_MODULE)
    }

    override fun onVersionInfoChanged(moduleId: String, version: String?) {
        //no-op
    }

    override fun setVersionInfoService(versionInfoService: VersionInfoService) {
        updater = versionInfoService
    }

    override suspend fun getExternalApps(): Result<ExternalAppsError, List<ExternalApp>> {
        // The cached list is returned with no error and no network call; only an empty cache
        // triggers a fetch.
        return cachedApps?.let {
            Result(error = null, data = it)
        } ?: fetchExternalAppsList()
    }

    override fun setEndpoint(endpoint: String) {
        dataSource.setEndpoint(endpoint)
    }
}
