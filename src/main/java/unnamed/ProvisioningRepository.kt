/*
 * Calls the provisioning service and turns its replies into Result and ProvisionResult values. The
 * shared headers map is filled by the session callbacks onUserUpdated, onLocaleChanged and invoke,
 * and it is passed with every request and provision call. retrofitService starts as EmptyService,
 * so updateBaseUrl must run before any real call. The companion mappers convert DTOs, and toResult
 * decides between a mapped success and an error Result using the HTTP status and the body's result
 * code.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.Result
import kotlinx.coroutines.Dispatchers
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

class ProvisioningRepository(
    val config: ConfigProvider
) : ProvisioningAPI, SessionListener {

    val ioDispatcher = Dispatchers.IO
    /**
     * ConcurrentHashMap rejects null keys and values, which is why the session callbacks store ""
     * or "false" for a missing user instead of null.
     */
    val headers: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Replaced by updateBaseUrl, which falls back to EmptyService again when createService yields
     * null.
     */
    var retrofitService: ProvisioningService = EmptyService
    var userId: String = ""

    companion object {

        /**
         * Missing id and name become "", while the other absent fields are copied through as null.
         */
        fun toSubscriptionData(dto: SubscriptionPackageDto): LicenseEntry {
            return LicenseEntry(
                dto.id() ?: ""
            ).also { sd ->
                sd.contentSource = dto.source()?.let(ContentSource::parse)
                sd.subscriptionId = dto.subscriptionId()
                sd.name = dto.name() ?: ""
                // Headers with a null or empty key are skipped, and a null value is stored as "".
                dto.headers()?.forEach { header ->
                    val key = header.key()
                    if (!key.isNullOrEmpty()) {
                        val value = header.value() ?: ""
                        sd.addHeader(key, value)
                    }
                }
                sd.reference = dto.reference()
                // Expiry is counted from the moment of mapping, so a duration of 3600 gives a time
                // one hour after this call, and mapping the same DTO later gives a later expiry.
                dto.duration()?.let { seconds ->
                    val durationSeconds = seconds.toInt()
                    sd.durationSeconds = durationSeconds
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.SECOND, durationSeconds)
                    sd.expiresAt = calendar.time
                }
                sd.extra = dto.extra()
            }
        }

        fun toProvisionResponse(dto: ProvisioningResponseDto, defaultUrl: String): ProvisionResult {
            // subscriptionId comes from the top level, then from the first subscription, and stays
            // null if both are missing.
            val info = dto.run {
                ProvisionInfo(
                    profileName() ?: "",
                    description() ?: "",
                    subscriptionId()
                        ?: subscriptions()?.firstOrNull()?.subscriptionId(),
                    subscriptions()?.map(::toSubscriptionData)
                )
            }
            val billingInfo = dto.billingInfo()?.run { BillingInfo(storeId(), paymentType(), currency()) }
            val plan = dto.plan()?.run {
                val ads = ads()
                val adsOffer = OfferDto(
                    ads.further,
                    ads.initial ?: emptyList()
                )
                val overridesOffer = overrides()?.run {
                    OfferDto(
                        url,
                        params ?: emptyList()
                    )
                }
                // Only "vod" and "ltv" are accepted. Any other type, null included, throws
                // IllegalArgumentException, which nothing here catches.
                val planType = when (type()) {
                    "vod" -> PlanType.VOD
                    "ltv" -> PlanType.LIVE
                    else -> throw IllegalArgumentException()
                }
                PlanInfo(planType, adsOffer, overridesOffer)
            }
            // A missing status is passed to fromValue as "", a missing url falls back to
            // defaultUrl, and a missing isAdult counts as false.
            return ProvisionResult(
                ContentStatus.fromValue(dto.status() ?: ""),
                dto.url() ?: defaultUrl,
                info,
                billingInfo,
                dto.isAdult() ?: false,
                plan
            )
        }

        /**
         * For a done response, a null body becomes GENERIC_ERROR with service code -1. A null or
         * zero resultCode counts as success and the body goes through mapper. Any other code gives
         * an error Result with the HTTP status, the code and the body message.
         */
        fun toResult(response: HttpResponse<*>, mapper: ResponseMapper): Result {
            return if (response.isDone()) {
                val body = response.payload as ServiceResponse?
                if (body == null) {
                    Result(response.status.code, -1, ErrorType.GENERIC_ERROR, null, null)
                } else {
                    val code = body.resultCode()
                    if (code == null || code.toInt() == 0) {
                        Result(null, mapper.invoke(body))
                    } else {
                        // Service-level result code: 0 is success, 4 means unauthorized.
                        Result(
                            response.status.code,
                            body.resultCode()!!.toShort(),
                            body.message(), body.resultCode()!!.toShort().run {
                                // Any code other than 0 or 4, for example 7, maps to SDP_ERROR.
                                when (this) {
                                    0.toShort() -> null
                                    4.toShort() -> ErrorType.UNAUTHORIZED
                                    else -> ErrorType.SDP_ERROR
                                }
                            }, null, null
                        )
                    }
                }
            } else {
                val httpCode = response.status.code
                val unknownCode: Short = -1
                val errorBody = response.errorInfo
                // If there is no error body, or decoding it as ApiResponseBody throws anything,
                // the code is -1 and the message is null.
                val entity = if (errorBody == null) {
                    Pair(unknownCode, null)
                } else {
                    try {
                        val parser = JsonDecoder()
                        val raw = errorBody.rawBody()
                        val parsed = parser.decode(ApiResponseBody::class.java, raw ?: "") as ApiResponseBody
                        Pair(parsed.code, parsed.message)
                    } catch (t: Throwable) {
                        Pair(unknownCode, null)
                    }
                }
                // The HTTP status wins. A status outside this list, such as 502, becomes
                // GENERIC_ERROR, and only 200 maps to null.
                val httpError = when (httpCode) {
                    HTTP_OK -> null
                    HTTP_INTERNAL_ERROR -> ErrorType.INTERNAL_SERVER_ERROR
                    HTTP_UNAVAILABLE -> ErrorType.SERVICE_UNAVAILABLE
                    HTTP_BAD_REQUEST -> ErrorType.BAD_REQUEST
                    HTTP_UNAUTHORIZED -> ErrorType.UNAUTHORIZED
                    HTTP_FORBIDDEN -> ErrorType.FORBIDDEN
                    HTTP_NOT_FOUND -> ErrorType.NOT_FOUND
                    else -> ErrorType.GENERIC_ERROR
                }
                // The service code decides only when the HTTP mapping gave null. A 404 is
                // NOT_FOUND whatever the code, while a not-done 200 with code 4 gives UNAUTHORIZED
                // and with code 0 gives no error type.
                val errorType = httpError ?: when ((entity.first as Number).toShort()) {
                    0.toShort() -> null
                    4.toShort() -> ErrorType.UNAUTHORIZED
                    else -> ErrorType.SDP_ERROR
                }
                Result(
                    httpCode,
                    (entity.first as Number).toShort(),
                    entity.second as String?,
                    errorType,
                    null,
                    null
                )
            }
        }
    }

    /**
     * A null user keeps the keys but sets them to "" and "false". Only invoke removes them.
     */
    override fun onUserUpdated(user: UserProfile?) {
        headers["Authorization"] = user?.token ?: ""
        headers["IRIS-VIP-USER"] = user?.isVip?.toString() ?: "false"
        userId = user?.id ?: ""
    }

    override fun onLocaleChanged(profile: LocaleSettings?) {
        // The elvis branch runs only when profile is null, because a non-null profile makes run
        // return Unit.
        profile?.run { headers["IRIS-PROFILE-ID"] = profileId } ?: headers.remove("IRIS-PROFILE-ID")
    }

    /**
     * Uses -1 for both the HTTP code and the service code, and keeps the thrown error.
     */
    fun errorResult(error: Throwable): Result {
        return Result(-1, -1, ErrorType.GENERIC_ERROR, null, error)
    }

    /**
     * Succeeds with the payload. An unsuccessful status fails with "Http code: N", and any throw,
     * including from a null payload, also becomes a failure.
     */
    suspend fun request(path: String): kotlin.Result<Any> {
        return try {
            val response = retrofitService.request(headers, path)
            if (response.isDone()) {
                kotlin.Result.success(response.payload!!)
            } else {
                kotlin.Result.failure(Exception("Http code: " + response.status.code))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            kotlin.Result.failure(e)
        }
    }

    /**
     * execute() runs the call synchronously on the calling thread. The Authorization header value
     * is passed both inside headers and as its own argument, and any exception becomes
     * errorResult.
     */
    fun provision(provisioningData: String): Result {
        return try {
            val response = retrofitService.getPlayability(
                headers, "WV", provisioningData, headers["Authorization"]
            ).execute()
            toResult(response, ResponseMapper(this, 0))
        } catch (e: Throwable) {
            e.printStackTrace()
            errorResult(e)
        }
    }

    /**
     * Clears the credentials and userId, but leaves IRIS-PROFILE-ID in place.
     */
    override fun invoke() {
        headers.remove("Authorization")
        headers.remove("IRIS-VIP-USER")
        userId = ""
    }

    /**
     * config is updated first and then asked for a new service. A null service falls back to
     * EmptyService.
     */
    override fun updateBaseUrl(baseUrl: String) {
        config.baseUrl = baseUrl
        retrofitService = config.createService() as ProvisioningService? ?: EmptyService
    }
}
