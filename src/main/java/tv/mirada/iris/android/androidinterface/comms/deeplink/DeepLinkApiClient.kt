/*
 * Resolves a deep-link locator by calling a configurable HTTP endpoint and turns the reply into a
 * Result carrying either DeepLinkData or a DeepLinkError. Session callbacks keep a shared header
 * map up to date. resolveLink trims a copy of that map for non-personalised links, expands
 * placeholder parameters, sends the request through executeRequest and maps the Response with
 * toResult. setEndpoint must run first, because until then retrofitService is the stub, whose
 * NotImplementedError resolveLink catches and reports as GENERIC_ERROR.
 */
package tv.mirada.iris.android.androidinterface.comms.deeplink

import tv.mirada.iris.android.shared.ElementsTargets
import com.google.gson.Gson
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.DeepLinkLocator
import tv.mirada.iris.android.androidinterface.model.HttpRequestMethod
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeepLinkService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import java.net.UnknownHostException
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

class DeepLinkApiClient(
        val retrofitServiceFactory: RetrofitServiceFactory
)
    : DeepLinkService.DeepLinkDataSource {

    /**
     * The login, logout and profile callbacks write this map while resolveLink may be reading it,
     * so it is a concurrent map.
     */
    val headers = ConcurrentHashMap<String, String>()
    var retrofitService: DeepLinkRetrofitService = StubDeepLinkRetrofitService()

    override fun resolveLink(locator: DeepLinkLocator): Result<Any?, DeepLinkData> {


        // A locator with no personalised flag is treated as non-personalised.
        val personalised = locator.personalised ?: false
        // Non-personalised requests are sent without the profile and authorisation headers
        val requestHeaders = when (personalised) {
            true -> headers
            // Works on a copy, so stripping headers for this request leaves the shared map
            // unchanged for later personalised calls.
            false -> headers.toMutableMap().apply {
                    this.remove("IRIS-PROFILE-ID")
                    this.remove("Authorization")
                }
        }

        return try {
            // Any exception thrown here, in placeholder expansion, the Retrofit call or the
            // response mapping, lands in the catches below.
            val response = executeRequest(locator, requestHeaders, expandPlaceholders(locator.params as Map<String, String>))
            response.toResult()
        }
        catch (e: UnknownHostException) {
            e.printStackTrace()
            // A value of -1 for both status and error code means no HTTP response was received.
            Result<Any?, DeepLinkData>(-1, -1, DeepLinkError.NO_CONNECTION, throwable = e)
        }
        catch(t: Throwable) {
            t.printStackTrace()
            // Also catches NotImplementedError from the stub or from a non-GET method, and
            // NullPointerException from a missing device class during expansion.
            Result<Any?, DeepLinkData>(-1, -1, DeepLinkError.GENERIC_ERROR, throwable = t)
        }
    }

    override fun onUserSessionRemoved() {
        headers.remove("Authorization")
    }

    override fun onUserLogin(user: User?) {
        // A null user stores an empty Authorization value instead of removing the header.
        headers["Authorization"] = user?.name ?: ""
    }

    override fun onProfileChanged(profile: Profile?) {
        if (profile != null) {
            headers["IRIS-PROFILE-ID"] = profile.id
        }
        else {
            headers.remove("IRIS-PROFILE-ID")
        }
    }

    /**
     * execute() runs synchronously, so resolveLink blocks its calling thread until the call
     * completes or fails.
     */
    fun executeRequest(
            locator: DeepLinkLocator,
            headers: Map<String, String>,
            params: LinkedHashMap<String, String>
    ) : Response<*> {
        when (locator.requestMethod) {
            HttpRequestMethod.GET -> return retrofitService.getDeepLink(headers, locator.url, params).execute()
            else -> TODO("Not supported")
        }
    }

    fun Response<*>.toResult(): Result<Any?, DeepLinkData> {
        var error: DeepLinkError? = DeepLinkError.GENERIC_ERROR
        var errorCode = (-1).toShort()
        var deepLinkData: DeepLinkData? = null

        // A 2xx reply with no body gives (status, -1, GENERIC_ERROR). Body error 0 with an app
        // reference and url gives the data with no error, and body error 0 missing either gives
        // GENERIC_ERROR. Any other body error gives (-1, -1, GENERIC_ERROR). A non-2xx reply is
        // mapped by status below.
        return if (this.isSuccessful) {
            val responseDto = this.body() as DeepLinkDataDto?
            if (responseDto == null) {
                Result<Any?, DeepLinkData>(this.code(), -1, error)
            }
            else {
                if (responseDto.error == 0.toShort()) {
                    error = null

                    val appRef = responseDto.appReference
                    val friendlyName = responseDto.appFriendlyName

                    val appDetailsDto = responseDto.appDetails
                    val url = appDetailsDto?.url
                    val package_ = appDetailsDto?.packageId
                    val packageClass = null
                    val initialParams = appDetailsDto?.params

                    // For example, a reply with error 0 and no appDetails leaves url null, so
                    // deepLinkData is null and the error is set back to GENERIC_ERROR.
                    deepLinkData = if (appRef != null && url != null) {
                        DeepLinkData(
                                initialParams,
                                appRef,
                                friendlyName,
                                url,
                                package_,
                                packageClass)
                    }
                    else {
                        null
                    }

                    if (deepLinkData == null) {
                        error = DeepLinkError.GENERIC_ERROR
                    }

                    Result<Any?, DeepLinkData>(error, deepLinkData)
                }
                else {
                    // anything else is a GENERIC_ERROR.
                    Result<Any?, DeepLinkData>(-1, -1, error)
                }
            }
        }
        else {
            val statusCode = this.code()
            // For example, 404 gives NOT_FOUND, and 502 falls through to GENERIC_ERROR.
            error = when (statusCode) {
                200 -> null
                500 -> DeepLinkError.INTERNAL_SERVER_ERROR
                400 -> DeepLinkError.BAD_REQUEST
                403 -> DeepLinkError.FORBIDDEN
                401 -> DeepLinkError.UNAUTHORIZED
                404 -> DeepLinkError.NOT_FOUND
                else -> DeepLinkError.GENERIC_ERROR
            }

            // The server's own error code is read from the JSON error body; a missing body or
            // unparseable JSON gives -1.
            errorCode = this.errorBody()?.let {
                try {
                    Gson().fromJson<GenericResponseDto>(it.string() ?: "", GenericResponseDto::class.java).error
                }
                catch (t: Throwable) {
                    (-1).toShort()
                }
            } ?: (-1).toShort()

            Result<Any?, DeepLinkData>(statusCode, errorCode, error)
        }
    }

    override fun setEndpoint(endpoint: String?) {
        retrofitServiceFactory.baseUrl = endpoint
        // baseUrl is set before createService so the new service targets the new endpoint; if the
        // factory returns null, the client falls back to the stub.
        retrofitService = retrofitServiceFactory.createService() as DeepLinkRetrofitService? ?: StubDeepLinkRetrofitService()
    }

    companion object {

        fun expandPlaceholders(params: Map<String, String>): LinkedHashMap<String, String> {
            // Copies through a TreeMap, so the result is sorted by key and the caller's map is not
            // modified; for example, {b={target}, a=x} becomes {a=x, b=<target name>}.
            val m = LinkedHashMap<String, String>(TreeMap(params))

            m.entries.forEach { // Mutable collection...
                // Only values that exactly equal a placeholder are replaced; "{target}/x" stays as
                // passed.
                when (it.value) {
                    "{target}" -> it.setValue(ElementsTargets.getTargetName())
                    "{device_class}" -> it.setValue(AndroidIrisInterface.getDeviceClass()!!)
                    "{device_type}" -> it.setValue(AndroidIrisInterface.deviceInfoProvider!!.getDeviceType())
                    else -> {/*Leave as passed*/}
                }
            }

            return m
        }
    }
}
