/*
 * Client for the subscriptions service: it lists upgrade packages, reads active subscriptions and
 * buys a package for the session's user. The repository's session hooks fill a shared header map
 * and the identity token, and every request sends both. setEndpoint must run before any request.
 * Without a login a request returns MissingMandatoryParameter and no call is made. Each request
 * runs synchronously, and a handle*Response extension turns the reply into a Result, using
 * toResult for non-2xx codes; any Throwable becomes a GenericError result via toErrorResult.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.mappers.mapToOperatorPackageType
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseActiveDto
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseListUpgradePackagesDto
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseUpgradeDto
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade
import tv.mirada.iris.android.androidinterface.model.SubscriptionsActive
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository

/**
 * connectionSettings is used only to map package DTOs in handleListUpgradesResponse.
 */
class SubscriptionsApiClient(
        private val connectionSettings: PlatformConnectionSettings,
        languageProvider: Iso3CodeLanguageProviderImpl,
        private val retrofitServiceFactory: RetrofitServiceFactory
) : SubscriptionsRepository.SubscriptionsDataSource {

    /**
     * Set by setEndpoint. Calling a request before setEndpoint throws
     * UninitializedPropertyAccessException, which requestSubscriptions catches and returns as a
     * GenericError result.
     */
    internal lateinit var retrofitService: SubscriptionsRetrofitService

    /**
     * Every request asks this for the language code when it is made, so a language change applies
     * to the next request.
     */
    internal val languageProvider: Iso3CodeLanguageProvider = languageProvider

    /**
     * Sent as HTTP headers with every request. ConcurrentHashMap rejects null values, so login
     * stores user.name.orEmpty() and not the name itself.
     */
    internal val headers = ConcurrentHashMap<String, String>()
    /**
     * Starts empty, which hasIdentityToken reads as no session. A null user name makes it null,
     * which passes hasIdentityToken; the later !! then throws, and the catch returns GenericError.
     */
    internal var identityToken: String? = ""

    override fun onUserLogin(user: User) {
        headers[AUTHORIZATION] = user.name.orEmpty()
        identityToken = user.name
    }

    /**
     * The factory's baseUrl must be set before createService builds the service. A null service
     * falls back to the stub, whose calls throw, so they come back as GenericError results.
     */
    override fun setEndpoint(baseUrl: String) {
        // allow stubs
        retrofitServiceFactory.baseUrl = baseUrl
        retrofitService = retrofitServiceFactory.createService()
                ?: SubscriptionsRetrofitServiceStub()
    }

    /**
     * Clears only the login state; the profile header stays until onProfileChanged(null).
     */
    override fun onUserSessionRemoved() {
        headers.remove(AUTHORIZATION)
        identityToken = ""
    }

    override fun onProfileChanged(profile: Profile?) {
        profile?.let { headers[PROFILE_ID] = it.id } ?: headers.remove(PROFILE_ID)
    }

    /**
     * Returns available packages first and subscribed packages second. bsi is sent as
     * broadcastServiceId, and Retrofit leaves out any query parameter whose value is null.
     */
    override fun requestSubscriptions(
            bsi: String?,
            svodServiceIds: List<String>?,
            subscriptionType: SubscriptionType?
    ): Result<Any?, Pair<List<OperatorPackageType>, List<OperatorPackageType>?>> = try {
        if (hasIdentityToken()) {
            retrofitService.requestListUpgrades(headers, bsi, identityToken!!, languageProvider.getIso3Code(), svodServiceIds, subscriptionType)
                    .execute()
                    .handleListUpgradesResponse()
        } else {
            Result(SubscriptionsError(SubscriptionsError.Type.MissingMandatoryParameter, null), null)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Catches failures from execute() and the stub's NotImplementedError; the throwable is
        // passed into the result.
        e.toErrorResult()
    }

    /**
     * The active subscriptions of the session's user. Without a session, no request is made.
     */
    fun fetchActiveSubscriptions(): Result<Any?, SubscriptionsActive> = try {
        if (hasIdentityToken()) {
            retrofitService.requestActive(headers, identityToken!!)
                    .execute()
                    .handleActiveResponse()
        } else {
            Result(SubscriptionsError(SubscriptionsError.Type.MissingMandatoryParameter, null), null)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        e.toErrorResult()
    }

    /**
     * Subscribes the session's user to the operator package; a purchase made through an external
     * provider passes that provider and its reference. Without a session, no request is made.
     */
    fun upgradeToProduct(externalProvider: String?, externalRef: String?, operatorPackage: OperatorPackage): Result<Any?, SubscriptionUpgrade> = try {
        if (hasIdentityToken()) {
            // Attribute keys and values are turned into strings with toString, and a missing
            // attribute map is sent as an empty one.
            retrofitService.requestUpgrade(headers, externalProvider, externalRef, identityToken!!, languageProvider.getIso3Code(),
                    operatorPackage.id, operatorPackage.operatorAttributes?.entries?.associate { it.key.toString() to it.value.toString() }.orEmpty())
                    .execute()
                    .handleUpgradeResponse()
        } else {
            Result(SubscriptionsError(SubscriptionsError.Type.MissingMandatoryParameter, null), null)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        e.toErrorResult()
    }

    /**
     * On HTTP 2xx, a non-zero body error code gives an error with no value. Code 0 copies the vid,
     * bid and bsi arrays into SubscriptionsActive. A 2xx reply with no body gives GenericError
     * with the HTTP status.
     */
    internal fun Response<ResponseActiveDto>.handleActiveResponse(): Result<Any?, SubscriptionsActive> = if (isSuccessful) {
        body()
                ?.let { responseDto ->
                    SubscriptionsError.fromCode(responseDto.error.toInt())?.let {
                        Result<Any?, SubscriptionsActive>(-1, -1, SubscriptionsError(it, responseDto.message), null, null)
                    } ?: Result(null, SubscriptionsActive(responseDto.vid.toList(), responseDto.bid.toList(), responseDto.bsi.toList()))
                }
                ?: genericErrorResult()
    } else toResult(code(), errorBody())

    /**
     * Null packages become an empty list, while null subscribedPackages stay null. For errors,
     * message is preferred over messages.
     */
    internal fun Response<ResponseListUpgradePackagesDto>.handleListUpgradesResponse(): Result<Any?, Pair<List<OperatorPackageType>, List<OperatorPackageType>?>> = if (isSuccessful) {
        body()
                ?.let {
                    val error = SubscriptionsError.fromCode(it.error.toInt())
                    if (error == null) {
                        Result(null, Pair(it.packages?.map { operatorPackageType -> operatorPackageType.mapToOperatorPackageType(connectionSettings) }
                                ?: listOf(), it.subscribedPackages?.map { operatorPackageType -> operatorPackageType.mapToOperatorPackageType(connectionSettings) }))
                    } else Result(-1, -1, SubscriptionsError(error, it.message ?: it.messages), null, null)
                } ?: genericErrorResult()
    } else toResult(code(), errorBody())

    /**
     * Success needs a zero error code and a success value that reads as true. Error 0 with success
     * false gives ErrorUpgrading, and error 3 gives InsufficientCredit. A failure also carries
     * SubscriptionUpgrade(false, message), and here messages is preferred over message.
     */
    internal fun Response<ResponseUpgradeDto>.handleUpgradeResponse(): Result<Any?, SubscriptionUpgrade> = if (isSuccessful) {
        body()
                ?.let { responseDto ->
                    val error = SubscriptionsError.fromCode(responseDto.error.toInt())
                    val success = error == null && responseDto.success?.toBoolean() == true
                    val message = responseDto.messages ?: responseDto.message
                    if (success) {
                        Result(null, SubscriptionUpgrade(success = true, message))
                    } else {
                        Result(
                                SubscriptionsError(error ?: SubscriptionsError.Type.ErrorUpgrading, message),
                                SubscriptionUpgrade(false, message))
                    }
                }
                ?: genericErrorResult()
    } else toResult(code(), errorBody())

    internal fun hasIdentityToken() = identityToken != ""

    private fun <T> Response<*>.genericErrorResult() = Result<Any?, T>(code(), -1, SubscriptionsError(SubscriptionsError.Type.GenericError, null), null, null)

    internal fun <T> Throwable.toErrorResult() = Result<Any?, T>(-1, -1, SubscriptionsError(SubscriptionsError.Type.GenericError, null), null, this)

    /**
     * Reached only for non-2xx replies. The HTTP status picks a base type, and a body error code
     * can replace it. A 403 with body error 4 gives SuppliedTokenNotFound and one with error 57
     * gives GenericError. A 403 with an unreadable body stays FORBIDDEN.
     */
    private fun <T> toResult(code: Int, errorBody: ResponseBody?): Result<Any?, T> {
        var errorCode: Short = -1

        val baseType = when (code) {
            200 -> null
            400 -> SubscriptionsError.Type.BadRequest
            401 -> SubscriptionsError.Type.UNAUTHORIZED
            403 -> SubscriptionsError.Type.FORBIDDEN
            404 -> SubscriptionsError.Type.NotFound
            500 -> SubscriptionsError.Type.InternalServerError
            503 -> SubscriptionsError.Type.ServerThrottling
            else -> SubscriptionsError.Type.GenericError
        }

        errorBody?.let {
            // With an empty body, Gson returns null, so reading error throws and is caught here as
            // -1, which keeps the HTTP-based type.
            errorCode = try {
                Gson().fromJson(it.string().orEmpty(), GenericResponseDto::class.java).error
            } catch (e: Throwable) {
                -1
            }
        }

        return Result(
                code,
                errorCode,
                SubscriptionsError(
                        if (errorCode != (-1).toShort()) {
                            // A body error code of 0 maps to null, so the HTTP-based
                            // type is used.
                            SubscriptionsError.fromCode(errorCode.toInt()) ?: baseType
                        } else baseType,
                        null
                ),
                null,
                null)
    }


    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val PROFILE_ID = "IRIS-PROFILE-ID"
    }
}
