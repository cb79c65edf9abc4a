/*
 * Polls a unified update endpoint through Retrofit. fetchData sends the known module names and
 * versions, and parseResponse turns the reply into a ModuleMap of updated modules and per-status
 * refresh delays. The user, profile and endpoint setters fill a shared header map and the Retrofit
 * service that each poll reads. The server's sync version is kept in memory and persisted through
 * the serializer, and it is sent back on later polls. setEndpoint must run before the first poll.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling

import java.util.ArrayList
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.ModuleMap
import tv.mirada.iris.android.androidinterface.service.ApplicationStatus
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.Serializer
import tv.mirada.iris.android.androidinterface.service.StringSerializer
import tv.mirada.iris.android.androidinterface.service.UnifiedPollingService

internal class UnifiedPollingApiClient(
    private val retrofitServiceFactory: RetrofitServiceFactory,
    private val target: String,
    serializer: StringSerializer
) : UnifiedPollingService.UnifiedPollingDataSource {

    private val authorizationHeader = "Authorization"
    private val serializer: Serializer<String> = serializer
    /**
     * Shared header map that the setters write and fetchData reads. It is concurrent so a setter
     * can run while a poll copies it.
     */
    private val headers = ConcurrentHashMap<String, String>()
    /**
     * Volatile so that a service replaced by setEndpoint is seen by the polling thread. Until
     * setEndpoint runs it is uninitialized, and fetchData then returns GENERIC_ERROR.
     */
    @Volatile
    private lateinit var retrofitService: UnifiedPollingRetrofitService

    /**
     * Loaded from the serializer on the first poll. A blank value means no last-sync header is
     * sent.
     */
    private lateinit var version: String

    override fun fetchData(currentModules: ArrayList<Module>): Result<Any?, ModuleMap> {
        val modules = currentModules.map { module ->
            EndpointDto().apply {
                name = module.name
                version = module.version
            }
        }
        try {
            // Works on a copy so the per-request headers added below never reach the shared map.
            val updatedHeaders = HashMap(headers)

            // Always send an Authorization header, empty when no token is set
            if (updatedHeaders[authorizationHeader].isNullOrEmpty()) {
                updatedHeaders[authorizationHeader] = ""
            }
            if (!::version.isInitialized) {
                version = serializer.load(VERSION_KEY) ?: ""
            }
            version.takeIf { it.isNotBlank() }?.let {
                updatedHeaders[IRIS_UP_LAST_SYNC_HEADER] = it
            }
            // Sent on every poll as the default zone id, for example Europe/London.
            updatedHeaders[TIMEZONE] = TimeZone.getDefault().id

            val response = retrofitService.checkUpdates(
                updatedHeaders,
                modules,
                target
            ).execute()

            return parseResponse(response)
        } catch (error: Throwable) {
            return Result(DataSourceUpdaterError.GENERIC_ERROR, null)
        }
    }

    private fun parseResponse(response: Response<UnifiedPollingResponseDto>): Result<Any?, ModuleMap> {
        return if (response.isSuccessful) {
            val moduleMap = ModuleMap()
            val result = Result<Any?, ModuleMap>(null, moduleMap)
            // A successful response without a body throws here, and the catch in fetchData turns
            // that into GENERIC_ERROR.
            val updateResponse = response.body()!!

            updateResponse.version?.let {
                // Normalized to whole-number text, then cached and persisted so the next poll
                // sends it as IRIS-UP-LAST-SYNC.
                version = it.toLong().toString()
                serializer.save(version, VERSION_KEY)
            }

            moduleMap.revision = updateResponse.refreshDelayInSeconds
            // Keys are matched exactly, and any other status name is ignored.
            updateResponse.refreshDelaysByStatus?.forEach { entry ->
                when (entry.key) {
                    "STANDBY" -> moduleMap.putStatus(ApplicationStatus.STANDBY, entry.value)
                    "BACKGROUND" -> moduleMap.putStatus(ApplicationStatus.BACKGROUND, entry.value)
                    "INACTIVE" -> moduleMap.putStatus(ApplicationStatus.INACTIVE, entry.value)
                    "ACTIVE" -> moduleMap.putStatus(ApplicationStatus.ACTIVE, entry.value)
                }
            }

            // Null entries are skipped. When a name repeats, the last module is kept, because the
            // map is keyed by name.
            updateResponse.updatedEndpoints?.forEach { endpoint ->
                if (endpoint != null) {
                    val module = Module(
                        name = endpoint.name,
                        version = endpoint.version,
                        rawData = endpoint.summary?.toString()
                    )
                    moduleMap.modules[endpoint.name] = module
                }
            }

            result
        } else {
            val error = UnifiedPollingErrorMapper.fromHttpStatus(response.code())
            Result<Any?, ModuleMap>(error, null).apply {
                if (error == DataSourceUpdaterError.UNAUTHORIZED) {
                    code = 4
                }
            }
        }
    }

    /**
     * The user id is sent as the Authorization value. Null removes it, so later polls send an
     * empty Authorization header.
     */
    override fun setUserId(userId: String?) {
        userId?.let {
            headers[authorizationHeader] = it
        } ?: headers.remove(authorizationHeader)
    }

    /**
     * Deletes the stored version and blanks the in-memory copy.
     */
    override fun clearCache() {
        serializer.delete(VERSION_KEY)
        // Set to blank rather than left uninitialized, so the next poll neither reloads the
        // deleted value nor sends a last-sync header.
        version = ""
    }

    override fun setProfileId(profileId: String?) {
        profileId?.let {
            headers[IRIS_PROFILE_ID_HEADER] = it
        } ?: headers.remove(IRIS_PROFILE_ID_HEADER)
    }

    /**
     * A null endpoint is ignored and the previous service stays in use.
     */
    override fun setEndpoint(endpoint: String?) {
        endpoint?.let {
            retrofitServiceFactory.baseUrl = endpoint
            retrofitService = retrofitServiceFactory.createService()
        }
    }

    companion object {
        private const val VERSION_KEY = "unified_polling_api_client.version"
        private const val IRIS_UP_LAST_SYNC_HEADER = "IRIS-UP-LAST-SYNC"
        private const val TIMEZONE = "IRIS-TIMEZONE"
        private const val IRIS_PROFILE_ID_HEADER = "IRIS-PROFILE-ID"
    }
}
