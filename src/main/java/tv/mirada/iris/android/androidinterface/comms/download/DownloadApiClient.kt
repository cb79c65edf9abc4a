/*
 * Implements the download data source over Retrofit. Each operation makes a blocking call that
 * carries the shared header map, turns the response DTO into a model object and wraps the outcome
 * in a Result. The session callbacks keep that header map current between calls. setEndpoint must
 * run before any request so that the service exists. Failures follow three paths: a thrown
 * exception gives a generic error, an unsuccessful HTTP status goes through mapHttpResponse, and a
 * successful status with no body keeps its status code with a generic error.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

import okhttp3.ResponseBody

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.FileDownloader
import tv.mirada.iris.android.androidinterface.comms.FileDownloaderImpl
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.CustomerDownload
import tv.mirada.iris.android.androidinterface.model.DownloadLimit
import tv.mirada.iris.android.androidinterface.model.DownloadLimitInfo
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.DownloadURLInfo
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

/**
 * The constructor takes the concrete downloader but stores it under the FileDownloader interface.
 */
class DownloadApiClient(val retrofitServiceFactory: RetrofitServiceFactory, fileDownloader: FileDownloaderImpl) :
    DownloadAndPlayService.DownloadDataSource {

    /**
     * Header names used as keys in headersHashMap and sent with each Retrofit request.
     */
    companion object {
        const val iris_profile_id = "IRIS-PROFILE-ID"
        const val authorization = "Authorization"
    }

    val fileDownloader: FileDownloader = fileDownloader

    /**
     * Assigned only in setEndpoint. A request made before then throws
     * UninitializedPropertyAccessException inside the method's try, so the caller gets a generic
     * error result.
     */
    lateinit var retrofitService: DownloadRetrofitService

    /**
     * Shared by every request and changed by the login, profile and session callbacks. It is a
     * concurrent map so that those changes and in-flight calls on other threads don't corrupt it.
     */
    val headersHashMap: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()

    /**
     * Used when a call throws: both the HTTP code and the error code are -1, and the throwable is
     * kept for the caller.
     */
    fun <T> genericErrorResult(exception: Throwable): Result<Any?, T> {
        return Result(-1, (-1).toShort(), DownloadError.GENERIC_ERROR, null, exception)
    }

    /**
     * Used when the HTTP status was successful but no body could be read: the real status code is
     * kept and the error is GENERIC_ERROR.
     */
    fun <T> responseErrorResult(response: Response<*>): Result<Any?, T> {
        return Result(response.code(), (-1).toShort(), DownloadError.GENERIC_ERROR, null, null)
    }

    /**
     * Chooses the error in two steps. The server's own error code in the JSON body wins when
     * DownloadError knows it. Otherwise the HTTP status decides. For example, a 503 with no body
     * leaves errorCode at -1 and gives SERVER_THROTTLING, and a 418 gives GENERIC_ERROR.
     */
    fun <T> mapHttpResponse(httpCode: Int, bodyError: ResponseBody?): Result<Any?, T> {
        val errorMapping = when (httpCode) {
            200 -> null
            500 -> DownloadError.INTERNAL_SERVER_ERROR
            503 -> DownloadError.SERVER_THROTTLING
            400 -> DownloadError.BAD_REQUEST
            401 -> DownloadError.UNAUTHORIZED
            403 -> DownloadError.FORBIDDEN
            404 -> DownloadError.NOT_FOUND
            else -> DownloadError.GENERIC_ERROR
        }
        // -1 means no code was read from the body.
        var errorCode: Short = -1
        if (bodyError != null) {
            try {
                // string() consumes the body, so it can be read only once. An empty or malformed
                // body makes Gson fail or return null, which throws inside this try and leaves
                // errorCode at -1.
                val fromJson = Gson().fromJson(bodyError.string() ?: "", GenericResponseDto::class.java)
                errorCode = fromJson.error
            } catch (e: Throwable) {
                // an unreadable error body leaves the error code unknown
            }
        }
        // A body code that fromCode doesn't recognise falls back to the HTTP-based mapping and
        // doesn't leave the error null.
        return Result(
            httpCode, errorCode, if (errorCode.toInt() != -1) DownloadError.fromCode(errorCode.toInt()) ?: errorMapping else errorMapping, null, null)
    }

    /**
     * Sends the user's name as the Authorization value. A null name becomes an empty string, not a
     * missing header.
     */
    override fun onUserLogin(user: User) {
        headersHashMap[authorization] = user.name ?: ""
    }

    /**
     * A null profile removes the header so that later requests carry no profile id.
     */
    override fun onProfileChanged(profile: Profile?) {
        if (profile != null) {
            headersHashMap[iris_profile_id] = profile.id
        } else {
            headersHashMap.remove(iris_profile_id)
        }
    }

    /**
     * Only the authorization entry is dropped. A profile id set earlier stays in the map.
     */
    override fun onUserSessionRemoved() {
        headersHashMap.remove(authorization)
    }

    /**
     * Retrieves all the downloads of the logged user
     */
    override fun syncDownloads(): Result<Any?, List<CustomerDownload>> {
        try {
            // execute() blocks the calling thread until the response arrives.
            val response = retrofitService.getCustomerDownloads(headersHashMap).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                return dto?.let {
                    val result = mutableListOf<CustomerDownload>()
                    // A body with no dnp list still succeeds, with an empty list.
                    it.dnp?.let {
                        it.forEach {
                            // Reads UTC timestamps with milliseconds and a literal Z suffix. A
                            // string in another form throws ParseException, which the outer catch
                            // turns into a generic error for the whole sync.
                            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                            parser.timeZone = TimeZone.getTimeZone("UTC")
                            val parsedDate = it.createdDate?.let { date ->
                                parser.parse(date)
                            }

                            // Each valueOf throws on a name the enum doesn't declare. One bad
                            // record then fails the whole sync and discards the records already
                            // built.
                            result.add(
                                CustomerDownload(
                                    it.id,
                                    it.customerId,
                                    it.assetId,
                                    it.seriesId,
                                    it.deviceId,
                                    it.packaging?.let { Playable.Packaging.valueOf(it) },
                                    it.drm?.let { Playable.DRM.valueOf(it) },
                                    DownloadQuality.fromLabel(it.quality),
                                    it.countryCode,
                                    it.profileId,
                                    it.assetType?.let { DownloadAssetType.valueOf(it) },
                                    parsedDate,
                                    it.status?.let(DownloadStatus::valueOf)
                                )
                            )
                        }
                    }
                    // This is the success path. The elvis below covers only a null body.
                    Result(null, result)
                } ?: responseErrorResult(response)
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    override fun updateDownloadLicense(downloadId: String, licenseId: String): Result<Any?, DownloadLimit?> {
        try {
            // The download id and license id go to the limits endpoint, and the response's limits
            // are copied into a DownloadLimit.
            val response = retrofitService.getCustomerDownloadLimits(headersHashMap, downloadId, licenseId).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                if (dto != null) {
                    val dnl = dto.limits
                    // A body without limits still succeeds, with a null value. Each sub-limit is
                    // copied only when present, so an absent one keeps DownloadLimit's own
                    // default.
                    val result = dnl?.let {
                        DownloadLimit().apply {
                            it.device?.let {
                                device = DownloadLimitInfo(maxValue = it.maxValue, currentValue = it.currentValue)
                            }
                            it.devicesWithAsset?.let {
                                devicesWithAsset = DownloadLimitInfo(maxValue = it.maxValue, currentValue = it.currentValue)
                            }
                            it.standalone?.let {
                                standalone = DownloadLimitInfo(maxValue = it.maxValue, currentValue = it.currentValue)
                            }
                            it.episodes?.let {
                                episodes = DownloadLimitInfo(maxValue = it.maxValue, currentValue = it.currentValue)
                            }
                            it.asset?.let {
                                asset = DownloadLimitInfo(maxValue = it.maxValue, currentValue = it.currentValue)
                            }
                        }
                    }

                    return Result(null, result)
                } else {
                    return responseErrorResult(response)
                }
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    /**
     * Request DOWNLOAD URL
     * @return either the error or the download url
     */
    override fun requestDownloadUrl(
        assetId: String,
        seriesId: String,
        deviceId: String,
        packaging: String,
        countryCode: String,
        maxQuality: String,
        profileId: String,
        drm: String
    ): Result<Any?, DownloadURLInfo?> {
        try {
            val requestDto = DownloadRequestDto(assetId, seriesId, deviceId, packaging, countryCode, maxQuality, profileId, drm)
            val response = retrofitService.requestDownload(headersHashMap, requestDto).execute()
            if (response.isSuccessful) {
                // A successful status with an empty body ends here with the real status code.
                val responseDto = response.body() ?: return responseErrorResult(response)
                return try {
                    responseDto.dnp?.let {
                        // Only the first video is used, with the URL of its first license if there
                        // is one. A missing dnp or an empty video list gives INVALID_JSON_RESPONSE
                        // with -1 codes.
                        it.downloadable?.videos?.firstOrNull()?.let { video ->
                            val info = DownloadURLInfo(it.id.toString(), video.url, video.licenses?.firstOrNull()?.url)
                            Result(null, info)
                        } ?: Result(-1, (-1).toShort(), DownloadError.INVALID_JSON_RESPONSE, null, null)
                    } ?: Result(-1, (-1).toShort(), DownloadError.INVALID_JSON_RESPONSE, null, null)
                } catch (e: Throwable) {
                    genericErrorResult(e)
                }
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    override fun removeDownload(downloadId: String): Result<Any?, Boolean?> {
        try {
            // Calls markAsCancelled. Like the four status methods below it, it treats a successful
            // HTTP status as success only when the body's error code maps to no DownloadError.
            val response = retrofitService.markAsCancelled(headersHashMap, downloadId).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                return dto?.let {
                    // A code that fromCode returns null for counts as no error, so the result is
                    // true.
                    val error = DownloadError.fromCode(dto.error.toInt())
                    error?.let {
                        Result(-1, (-1).toShort(), error, null, null)
                    } ?: Result(null, true)
                } ?: responseErrorResult(response)
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    override fun cancelDownload(downloadId: String): Result<Any?, Boolean?> {
        try {
            // Calls markAsRestarted, and its result is handled the same way as in removeDownload.
            val response = retrofitService.markAsRestarted(headersHashMap, downloadId).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                return dto?.let {
                    val error = DownloadError.fromCode(dto.error.toInt())
                    error?.let {
                        Result(-1, (-1).toShort(), error, null, null)
                    } ?: Result(null, true)
                } ?: responseErrorResult(response)
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    override fun pauseDownload(downloadId: String): Result<Any?, Boolean?> {
        try {
            // Calls markAsFailed, and its result is handled the same way as in removeDownload.
            val response = retrofitService.markAsFailed(headersHashMap, downloadId).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                return dto?.let {
                    val error = DownloadError.fromCode(dto.error.toInt())
                    error?.let {
                        Result(-1, (-1).toShort(), error, null, null)
                    } ?: Result(null, true)
                } ?: responseErrorResult(response)
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    /**
     * Marks the given downloads as deleted
     */
    override fun deleteDownloadsByIds(customerDownloadIds: String): Result<Any?, Boolean?> {
        try {
            // The ids string is passed through as given, so any joining of several ids into one
            // string happens in the caller.
            val response = retrofitService.markAsDeleted(headersHashMap, customerDownloadIds).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                return dto?.let {
                    val error = DownloadError.fromCode(dto.error.toInt())
                    error?.let {
                        Result(-1, (-1).toShort(), error, null, null)
                    } ?: Result(null, true)
                } ?: responseErrorResult(response)
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    override fun startDownload(downloadId: String): Result<Any?, Boolean?> {
        try {
            // Calls markAsCompleted, and its result is handled the same way as in removeDownload.
            val response = retrofitService.markAsCompleted(headersHashMap, downloadId).execute()
            if (response.isSuccessful) {
                val dto = response.body()
                return dto?.let {
                    val error = DownloadError.fromCode(dto.error.toInt())
                    error?.let {
                        Result(-1, (-1).toShort(), error, null, null)
                    } ?: Result(null, true)
                } ?: responseErrorResult(response)
            } else {
                return mapHttpResponse(response.code(), response.errorBody())
            }
        } catch (exception: Throwable) {
            return genericErrorResult(exception)
        }
    }

    override fun fetchImage(url: String): Result<Any?, ByteArray> {
        // Works on a copy, so removing the profile and authorization headers for the image request
        // leaves the shared map unchanged.
        val map = headersHashMap.toMutableMap()
        map.remove(iris_profile_id)
        map.remove(authorization)
        // This runs outside any try block, so anything download throws reaches the caller. A null
        // result becomes GENERIC_ERROR.
        val bytes = fileDownloader.download(url, map)
        return if (bytes != null) {
            Result(null, bytes)
        } else {
            Result(DownloadError.GENERIC_ERROR, null)
        }
    }

    /**
     * The base URL must be set on the factory before createService, because the service is built
     * from it.
     */
    override fun setEndpoint(endpoint: String?) {
        retrofitServiceFactory.baseUrl = endpoint
        // When the factory can't create a service, the stub is used instead, so retrofitService is
        // always assigned after this call.
        retrofitService = retrofitServiceFactory.createService() ?: DownloadRetrofitServiceStub()
    }


}
