/*
 * Fetches enriched content and external-app configuration through a Retrofit service, and turns
 * every outcome into a Result that holds either mapped data or an error enum. setEndpoint must run
 * first, because it builds the lateinit service that both fetches read; a fetch made before it
 * throws inside its try and comes back as GENERIC_ERROR_THROWABLE. Each fetch checks the HTTP
 * status, then a missing body, then a nonzero error field in the body, and only after those reads
 * the payload.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.mapContent
import tv.mirada.iris.android.androidinterface.comms.devicecontent.EnrichmentError.Companion.errorResult
import tv.mirada.iris.android.androidinterface.model.AppPackageName
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.service.DeviceContentConfigProvider
import tv.mirada.iris.android.androidinterface.service.DeviceContentEnricher
import tv.mirada.iris.android.androidinterface.service.RetrofitService

class DeviceContentApiClient internal constructor(
) : RetrofitService, DeviceContentConfigProvider.DataSource, DeviceContentEnricher.DataSource
{
    private lateinit var service: DeviceContentRetrofitService

    // Synchronized so that concurrent endpoint changes build and assign the service one at a time.
    @Synchronized
    override fun setEndpoint(endpoint: String) {
        service = RetrofitServiceFactory.createService(endpoint)
    }

    // Returns the one content item chosen by the response's index, mapped by mapContent; every
    // failure, thrown or not, is turned into an EnrichmentError result.
    override suspend fun fetchEnrichedContent(externalRef: String): Result<Any?, Content> {
        return try {
            val response = service.enrichContent(externalRef)

            // A non-2xx status is mapped from its code, e.g. 404 gives NOT_FOUND, and the raw
            // error body is kept as the message.
            if (!response.isSuccessful) {
                return errorResult<Content>(
                    httpCode = response.code(),
                    message = response.errorBody()?.string()
                )
            }

            val responseBody = response.body()
            return when {
                responseBody == null ->
                { errorResult(error = EnrichmentError.NO_BODY) }
                // The body's own error field wins over its contents, e.g. error 9 gives
                // OBJECT_NOT_FOUND with the server message.
                responseBody.error.toInt() != 0 ->
                { errorResult(errorCode = responseBody.error.toInt(), message = responseBody.message) }
                responseBody.contents.isNullOrEmpty() ->
                { errorResult(error = EnrichmentError.NO_RESULTS) }
                else -> {
                    val index = responseBody.index
                    // index picks one entry from contents; with 3 entries only 0 to 2 are
                    // accepted, so 3 or -1 gives BAD_INDEX.
                    if (index < 0 || index >= responseBody.contents.size) {
                        errorResult(error = EnrichmentError.BAD_INDEX)
                    } else {
                        return Result(data = responseBody.contents[index].mapContent())
                    }
                }
            }

        } catch (throwable: Throwable) {
            // Network, parsing and mapping exceptions end up here; errorResult sorts them by type,
            // e.g. MalformedJsonException becomes BAD_JSON.
            errorResult(throwable = throwable)
        }
    }

    // Builds a map from package name to enrichment limits; a null body is reported as
    // BAD_RESPONSE, not NO_BODY.
    override suspend fun fetchExternalAppConfiguration(versionCode: String): Result<Any?, ExternalAppConfig> {
        return try {
            val response = service.getExternalAppConfiguration(versionCode)

            if (!response.isSuccessful) {
                ExternalAppConfigError.errorResult<ExternalAppConfig>(httpCode = response.code(), message = response.errorBody()?.string())
            } else {
                val responseBodyDeviceInfo = response.body()

                // When the body is present and its error is 0, associate keys each config by
                // packageId and keeps the last entry when a packageId appears twice.
                when {
                    responseBodyDeviceInfo == null -> ExternalAppConfigError.errorResult<ExternalAppConfig>(error = ExternalAppConfigError.BAD_RESPONSE)
                    responseBodyDeviceInfo.error.toInt() != 0 -> ExternalAppConfigError.errorResult<ExternalAppConfig>(errorCode = responseBodyDeviceInfo.error.toInt(), message = responseBodyDeviceInfo.message)
                    else -> Result(
                        data = ExternalAppConfig(
                            externalAppElementsConfigs = responseBodyDeviceInfo.externalAppElementsConfigs.associate { config ->
                                AppPackageName(config.packageId) to ExternalAppElementsConfig(
                                    maxNodesToEnrichForContinueWatching = config.maxNodesToEnrichForContinueWatching,
                                    maxNodesToEnrichForWatchList = config.maxNodesToEnrichForWatchList
                                )
                            }
                        )
                    )
                }
            }
        }catch (throwable: Throwable) {
            // Exceptions are sorted here rather than by errorResult, so the throwable itself is
            // not passed into the Result.
            return Result(
                error =
                when (throwable) {
                    is MalformedJsonException -> ExternalAppConfigError.BAD_JSON
                    is EOFException -> ExternalAppConfigError.BAD_RESPONSE
                    else -> ExternalAppConfigError.GENERIC_ERROR_THROWABLE
                }
            )
        }
    }
}
