/*
 * Fetches stream locators and DRM licence data through a Retrofit service and turns the response
 * DTOs into the playback model. Login, logout and profile callbacks fill a thread-safe header map
 * that requests send. setEndpoint must run before any request reaches a service built by the
 * factory. Each blocking request runs execute() inside try/catch and hands the response to
 * parseResponse, which maps the HTTP status and the body's err code to a StreamLocatorError. Any
 * thrown exception, including one raised while converting DTOs, becomes a GENERIC_ERROR result
 * that keeps the throwable.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.AdsDetails
import tv.mirada.iris.android.androidinterface.model.AdvertisementInfo
import tv.mirada.iris.android.androidinterface.model.DrmInfo
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayableVideo
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.PlayableAndLicenseData
import tv.mirada.iris.android.androidinterface.model.TrackingInfo
import tv.mirada.iris.android.androidinterface.model.UnresolvedUrl
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.VideoLicense
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PlayableService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class StreamLocatorsApiClient(
    private val serviceFactory: RetrofitServiceFactory
) : PlayableService.PlayableDataSource {

    /**
     * Starts as the stub and is replaced only by setEndpoint, so requests made before setEndpoint
     * go to the stub.
     */
    private var retrofitService: StreamLocatorsRetrofitService = StubStreamLocatorsRetrofitService
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Written from the user and profile callbacks and read by requests that may run on other
     * threads, hence the concurrent map; most calls pass this live map straight to Retrofit.
     */
    private val headers = ConcurrentHashMap<String, String>()
    private var userId: String = ""

    override fun onProfileChanged(profile: Profile?) {
        if (profile != null) {
            headers[HEADER_PROFILE_ID] = profile.id
        } else {
            headers.remove(HEADER_PROFILE_ID)
        }
    }

    /**
     * A null user still writes both headers, with an empty value and "false", instead of removing
     * them; only onUserSessionRemoved removes them.
     */
    override fun onUserLogin(user: User?) {
        headers[HEADER_AUTHORIZATION] = user?.name ?: ""
        headers[HEADER_USER] = user?.isSubscribed?.toString() ?: "false"
        userId = user?.country ?: ""
    }

    override fun onUserSessionRemoved() {
        headers.remove(HEADER_AUTHORIZATION)
        headers.remove(HEADER_USER)
        userId = ""
    }

    override fun setEndpoint(url: String) {
        serviceFactory.baseUrl = url
        // The nullable cast sends a null from the factory to the stub; a non-null service of
        // another type throws ClassCastException out of this method.
        retrofitService = serviceFactory.createService() as StreamLocatorsRetrofitService?
            ?: StubStreamLocatorsRetrofitService
    }

    override fun getPlayableUrls(
        usage: String?,
        ids: String?
    ): Result<StreamLocatorError, Map<String, MultiRightsPlayableVideo>> {
        return try {
            // Playable URL lookups are sent without the user and profile headers
            val modifiedHeaders = HashMap(headers)
            modifiedHeaders.remove(HEADER_AUTHORIZATION)
            modifiedHeaders.remove(HEADER_USER)
            modifiedHeaders.remove(HEADER_PROFILE_ID)
            // The !! on usage, device class and device info provider throw a NullPointerException
            // when null, which the catch below turns into a GENERIC_ERROR result.
            val call = retrofitService.getPlayableUrls(
                modifiedHeaders,
                usage!!,
                AndroidIrisInterface.getDeviceClass()!!,
                AndroidIrisInterface.getDeviceInfoProvider()!!.getDeviceType(),
                DRM_TYPE_WIDEVINE,
                ids,
                null,
                DASH,
                userId
            )
            // Results are keyed by locator: playables without one are dropped, and a repeated
            // locator keeps the last entry. No response-level provider is passed, so only a
            // video's own provider is used.
            parseResponse(call.execute()) { data ->
                mutableMapOf<String, MultiRightsPlayableVideo>().apply {
                    data.cacheablePlayables?.forEach {
                        it.locator?.let { locator -> put(locator, it.toMultiRightsPlayableVideo("")) }
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            errorResult(t)
        }
    }

    override fun getMultiRightsPlayableUrlAndLicense(
        onDemandId: String?,
        usage: String?,
        deviceType: String?,
        drm: String?,
        sessionId: String?,
        extraParams: String?
    ): Result<StreamLocatorError, PlayableAndLicenseData> {
        return try {
            // The Authorization value goes both in the header map and as a separate argument; a
            // null sessionId is sent as an empty string.
            val call = retrofitService.getMultirightsPlayableUrlAndLicense(
                headers,
                onDemandId,
                usage,
                deviceType,
                drm,
                sessionId ?: "",
                headers[HEADER_AUTHORIZATION],
                extraParams
            )
            parseResponse(call.execute()) { data ->
                val videos = mutableListOf<MultiRightsPlayableVideo>()
                // Videos are kept only when allowed is exactly true, so false or null gives an
                // empty playables list, while tracking info is still returned.
                if (data.allowed == true) {
                    data.videos?.forEach { videoDto ->
                        videos.add(videoDto.toMultiRightsPlayableVideo(data.provider ?: ""))
                    }
                }
                PlayableAndLicenseData(
                    playables = videos,
                    trackingInfo = data.tracking?.let {
                        TrackingInfo(it.token, it.externalId)
                    }
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            errorResult(t)
        }
    }

    override fun getMultiRightsPlayableUrl(
        onDemandId: String?,
        drm: String?,
        extraParams: String?
    ): Result<StreamLocatorError, PlayableAndLicenseData> {
        return try {
            // Uses the header map with no separate authorization argument; a null drm is sent as
            // an empty string.
            val call = retrofitService.getMultirightsPlayableUrlClear(
                headers,
                onDemandId,
                drm ?: "",
                extraParams
            )
            parseResponse(call.execute()) { data ->
                val videos = mutableListOf<MultiRightsPlayableVideo>()
                if (data.allowed == true) {
                    data.videos?.forEach { videoDto ->
                        videos.add(videoDto.toMultiRightsPlayableVideo(data.provider ?: ""))
                    }
                }
                PlayableAndLicenseData(
                    playables = videos,
                    trackingInfo = data.tracking?.let {
                        TrackingInfo(it.token, it.externalId)
                    }
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            errorResult(t)
        }
    }

    override fun getPlayableUrlAndLicense(
        country: String?,
        usage: String?,
        onDemandId: String,
        idType: String?,
        category: String?,
        drm: String?,
        extraParams: String?
    ): Result<StreamLocatorError, PlayableAndLicenseData> {
        return try {
            val call = retrofitService.getPlayableUrlAndLicense(
                headers,
                country,
                usage,
                onDemandId,
                idType,
                category,
                drm,
                headers[HEADER_AUTHORIZATION],
                extraParams
            )
            // The same conversion as the multi-rights calls: videos only when allowed is true,
            // each falling back to the response's provider.
            parseResponse(call.execute()) { data ->
                val videos = mutableListOf<MultiRightsPlayableVideo>()
                if (data.allowed == true) {
                    data.videos?.forEach { videoDto ->
                        videos.add(videoDto.toMultiRightsPlayableVideo(data.provider ?: ""))
                    }
                }
                PlayableAndLicenseData(
                    playables = videos,
                    trackingInfo = data.tracking?.let {
                        TrackingInfo(it.token, it.externalId)
                    }
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            errorResult(t)
        }
    }

    override suspend fun loadLicensesSuspended(onDemandId: String): Result<StreamLocatorError, Map<String, DrmInfo>> {
        // Moves the blocking getPlayableLicenses call onto the IO dispatcher so suspending callers
        // don't block their own thread; onDemandId is sent as the provisioning data.
        return withContext(ioDispatcher) { getPlayableLicenses(onDemandId) }
    }

    override fun getPlayableLicenses(
        provisioningData: String
    ): Result<StreamLocatorError, Map<String, DrmInfo>> {
        return try {
            val call = retrofitService.getPlayableLicenses(
                headers,
                DRM_TYPE_WIDEVINE,
                provisioningData,
                headers[HEADER_AUTHORIZATION]
            )
            // Licences are keyed by drmProvider: one with a null provider is dropped, and a
            // repeated provider keeps the last licence.
            parseResponse(call.execute()) { data ->
                mutableMapOf<String, DrmInfo>().apply {
                    data.cacheableLicenses?.forEach {
                        it.toDrmInfo().let { drmInfo ->
                            drmInfo.drmProvider?.let { provider -> put(provider, drmInfo) }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            errorResult(t)
        }
    }

    /**
     * Unlike the other requests this uses kotlin.Result and no execute() call. A null response or
     * null body throws a NullPointerException, which the generic catch turns into a failure.
     */
    override suspend fun getLicenseAuthorization(onDemandId: String): kotlin.Result<String> {
        return try {
            val response = retrofitService.getLicenseAuthorization(headers, onDemandId)!!
            if (response.isSuccessful) {
                kotlin.Result.success(response.body()!!)
            } else {
                kotlin.Result.failure(Exception("Http code: ${response.code()}"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            kotlin.Result.failure(e)
        }
    }

    companion object {
        /**
         * For a 2xx response the body's err field decides the outcome. Otherwise the HTTP status
         * decides, and the error body supplies the code and message.
         */
        private fun <T> parseResponse(
            response: Response<PlayableUrlAndLicenseDto>,
            deserialize: (PlayableUrlAndLicenseDto) -> T
        ): Result<StreamLocatorError, T> {
            if (response.isSuccessful) {
                // A 2xx reply with no body counts as a GENERIC_ERROR that keeps the HTTP status,
                // with code -1.
                val body = response.body()
                    ?: return Result(
                        httpStatus = response.code(),
                        code = (-1).toShort(),
                        error = StreamLocatorError.GENERIC_ERROR,
                        data = null,
                        throwable = null
                    )
                // Example: HTTP 200 with err 4 gives UNAUTHORIZED with code 4, and err 7 gives
                // SDP_ERROR with code 7. In both cases data is null and message is the body's
                // extendedError.
                if (body.err == null || body.err == 0) {
                    return Result(data = deserialize(body))
                }
                // Provider code 4 means unauthorized, any other non-zero code is an SDP error
                return Result(
                    httpStatus = response.code(),
                    code = body.err.toShort(),
                    error = when (body.err.toShort()) {
                        0.toShort() -> null
                        4.toShort() -> StreamLocatorError.UNAUTHORIZED
                        else -> StreamLocatorError.SDP_ERROR
                    },
                    message = body.extendedError,
                    data = null,
                    throwable = null
                )
            }

            val code = response.code()
            // If the error body is missing, fails to parse or parses to null, the dereference
            // throws inside the try, so the pair falls back to code -1 and no message.
            val errorPair = response.errorBody()?.let {
                try {
                    val dto = Gson().fromJson(it.string() ?: "", GenericResponseDto::class.java)
                    Pair(dto.error, dto.extendedError)
                } catch (ignored: Throwable) {
                    null
                }
            } ?: Pair((-1).toShort(), null)

            // Example: a 404 gives NOT_FOUND whatever code the error body holds, and a status not
            // listed here, such as 409, gives GENERIC_ERROR.
            val generalError = when (code) {
                HttpURLConnection.HTTP_OK -> null
                HttpURLConnection.HTTP_BAD_REQUEST -> StreamLocatorError.BAD_REQUEST
                HttpURLConnection.HTTP_UNAUTHORIZED -> StreamLocatorError.UNAUTHORIZED
                HttpURLConnection.HTTP_FORBIDDEN -> StreamLocatorError.FORBIDDEN
                HttpURLConnection.HTTP_NOT_FOUND -> StreamLocatorError.NOT_FOUND
                HttpURLConnection.HTTP_UNAVAILABLE -> StreamLocatorError.SERVICE_UNAVAILABLE
                HttpURLConnection.HTTP_INTERNAL_ERROR -> StreamLocatorError.INTERNAL_SERVER_ERROR
                else -> StreamLocatorError.GENERIC_ERROR
            }

            // The result keeps the HTTP status, the code from the error body (or -1) and its
            // extendedError as the message.
            return Result(
                httpStatus = code,
                code = errorPair.first,
                error = generalError ?: when (errorPair.first) {
                    0.toShort() -> null
                    4.toShort() -> StreamLocatorError.UNAUTHORIZED
                    else -> StreamLocatorError.SDP_ERROR
                },
                message = errorPair.second,
                data = null,
                throwable = null
            )
        }

        /**
         * Used by every catch block. Status and code are both -1 so callers can tell a thrown
         * failure from a server reply, and the throwable is kept for inspection.
         */
        private fun <T> errorResult(t: Throwable): Result<StreamLocatorError, T> {
            return Result(
                httpStatus = -1,
                code = (-1).toShort(),
                error = StreamLocatorError.GENERIC_ERROR,
                data = null,
                throwable = t
            )
        }

        /**
         * The video's own provider wins over the response-level one passed in. A missing
         * drmProvider falls back to the first licence's provider, and a missing isDrmPersistent
         * counts as false.
         */
        private fun VideoDto.toMultiRightsPlayableVideo(provider: String): MultiRightsPlayableVideo {
            return MultiRightsPlayableVideo(
                Playable.Packaging.fromValue(packaging ?: ""),
                this.provider ?: provider,
                VideoLicense(
                    url ?: "",
                    format ?: "",
                    drmProvider ?: licenses?.firstOrNull()?.drmProvider,
                    licenses?.map { it.toDrmInfo() }?.let { ArrayList(it) }
                ),
                advertisementInfo?.let {
                    AdvertisementInfo(
                        it.assetKey,
                        it.ppid,
                        it.apiKey
                    )
                },
                isDrmPersistent ?: false,
                adsUrls?.let {
                    // Ad details are built only when adsUrls is present. The further URL is
                    // optional, and missing params become an empty list.
                    AdsDetails(
                        contentType = when (it.adTag) {
                            "vod" -> {
                                AdsDetails.ContentType.VOD
                            }
                            "ltv" -> {
                                AdsDetails.ContentType.LIVE
                            }
                            else -> throw IllegalArgumentException()
                        },
                        initial = UnresolvedUrl(
                            it.initial.url,
                            it.initial.params ?: emptyList<Any>()
                        ),
                        further = it.further?.let { vast ->
                            UnresolvedUrl(
                                vast.url,
                                vast.params ?: emptyList<Any>()
                            )
                        }
                    )
                }
            )
        }

        /**
         * Missing url and system become empty strings, and drm is converted only when present.
         */
        private fun LicenseDto.toDrmInfo(): DrmInfo {
            return DrmInfo(url ?: "").apply {
                drm = this@toDrmInfo.drm?.let { Playable.DRM.fromValue(it) }
                drmProvider = this@toDrmInfo.drmProvider
                licenseSystem = this@toDrmInfo.system ?: ""
                this@toDrmInfo.headers?.forEach {
                    // Headers with a null or empty name are skipped, and a null value is sent as
                    // an empty string.
                    if (!it.name.isNullOrEmpty()) addLicenseHeader(it.name, it.value ?: "")
                }
                renewToken = this@toDrmInfo.renewToken
                // The expiry is stored both as seconds and as an absolute time counted from the
                // moment of conversion; for example, 3600 gives a tokenExpiration one hour after
                // this call. A null value leaves both fields unset.
                this@toDrmInfo.tokenExpirationInSeconds?.toInt()?.let {
                    tokenExpirationInSecs = it
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.SECOND, it)
                    tokenExpiration = calendar.time
                }
                renewalUrl = this@toDrmInfo.renewalUrl
            }
        }

        private const val HEADER_PROFILE_ID = "IRIS-PROFILE-ID"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_USER = "IRIS-VIP-USER"
        private const val DRM_TYPE_WIDEVINE = "WV"
        private const val DASH = "DASH"
    }
}
