/*
 * Wraps a Retrofit notifications service and turns each blocking call into a Result that holds the
 * HTTP code, the server error code and a NotificationsError category. A shared ConcurrentHashMap
 * of headers carries state between calls. The login and profile callbacks set Authorization and
 * IRIS-PROFILE-ID. The subscribe, load, update and unsubscribe calls each set or clear the
 * hardware notification id header before sending. Until setEndpoint runs, requests go to
 * StubIrisNotificationsRetrofitService. Successful load and subscribe bodies pass through
 * IrisNotificationsDataMapper, and any thrown exception is printed and becomes a GENERIC_ERROR
 * result.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.IrisNotificationListUpdate
import tv.mirada.iris.android.androidinterface.model.IrisNotificationUpdate
import tv.mirada.iris.android.androidinterface.model.IrisNotificationsData
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.utilities.Clock
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap

class IrisNotificationsApiClient(
    languageProvider: Iso3CodeLanguageProviderImpl,
    private val serviceFactory: RetrofitServiceFactory,
    private val target: String,
    private val connectionSettings: PlatformConnectionSettings,
    private val clock: Clock
) : IrisNotificationsService.SyncDataSource {

    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    /**
     * Replaced on every setEndpoint call; if the factory returns null, the stub is used again.
     */
    private var service: IrisNotificationsRetrofitService = StubIrisNotificationsRetrofitService

    /**
     * Sent with every request and changed by both the session callbacks and the request methods,
     * so each request carries whatever profile, authorization and hardware id the latest calls
     * left behind.
     */
    private val headers : ConcurrentHashMap<String, String> = ConcurrentHashMap()


    /**
     * Reads a JSON push payload into a badge counter and ids; any exception while parsing or
     * mapping is printed and yields null.
     */
    override fun parseNotificationListUpdate(json: String) = try { Gson().fromJson(json, IrisNotificationListUpdateDto::class.java).let { IrisNotificationListUpdate(it.badgeCounter, it.ids) } } catch (ex: Throwable) {
        @Suppress("ThrowableResultIgnored")
        ex.printStackTrace()
        null
    }

    override fun setEndpoint(endpoint: String) {
        // The base URL is set first so that createService builds a service aimed at the new
        // endpoint.
        serviceFactory.baseUrl = endpoint
        service = serviceFactory.createService() ?: StubIrisNotificationsRetrofitService
    }

    override fun updateNotifications(notificationsVersion: String, notifications: List<IrisNotificationUpdate>) =
        try {

            val requestDto = NotificationsDataDto(notifications = notifications.map { n ->
                NotificationDto(
                    id = n.id,
                    shown = n.shown,
                    interacted = n.interacted
                )
            })

            // The version travels in the hardware notification id header and overwrites any id
            // left there by an earlier call.
            headers[HW_NID_HEADER] = notificationsVersion
            // execute() blocks the calling thread until the response or a failure arrives.
            val response = service.update(headers, requestDto).execute()

            if (response.isSuccessful) {
                Result(null, Unit)
            } else {
                toErrorResult(response.code(), response.errorBody())
            }

        } catch (ex: Throwable) {
            @Suppress("ThrowableResultIgnored")
            ex.printStackTrace()
            // -1 fills both the HTTP code and the server code, because no response was obtained.
            Result(-1, -1, NotificationsError.GENERIC_ERROR, null, ex)
        }

    override fun subscribe(hardwareNotificationsIds: String?) = try
    {
        // Subscription sends the ids in the body, so a stale id header from an earlier call is
        // removed first.
        headers.remove(HW_NID_HEADER)

        languageProvider.getIso3Code().let { language ->
            val requestDto = SubscribeDto(hardwareNotificationsIds)
            val response = service.subscribe(
                headers,
                language,
                target,
                requestDto
            ).execute()
            // Passing null makes the result take hwNotificationId from the response body.
            response.toNotificationsResult(
                language,
                hardwareNotificationId = null
            )
        }
    } catch (ex: Throwable) {
        @Suppress("ThrowableResultIgnored")
        ex.printStackTrace()
        Result(-1, -1, NotificationsError.GENERIC_ERROR, null, ex)
    }

    override fun loadNotifications(hardwareNotificationsIds: String?) = try {
        // The header is cleared when no ids are given, so an older value is not sent again.
        if(hardwareNotificationsIds != null) {
            headers[HW_NID_HEADER] = hardwareNotificationsIds
        } else {
            headers.remove(HW_NID_HEADER)
        }

        languageProvider.getIso3Code().let { language ->

            val response = service.loadNotifications(
                headers,
                language,
                target
            ).execute()


            // The caller's ids take priority over the body's hwNotificationId.
            response.toNotificationsResult(
                language,
                hardwareNotificationId = hardwareNotificationsIds
            )

        }
    } catch (ex: Throwable) {
        @Suppress("ThrowableResultIgnored")
        ex.printStackTrace()
        Result(-1, -1, NotificationsError.GENERIC_ERROR, null, ex)
    }

    override fun unsubscribe(hardwareNotificationsIds: String) = try {
        // Unsubscribe has no body, so the server learns which subscription to drop only from this
        // header.
        headers[HW_NID_HEADER] = hardwareNotificationsIds

        val response = service.unsubscribe(
            headers
        ).execute()

        if(response.isSuccessful) {
            Result(null, Unit)
        } else {
            toErrorResult(response.code(), response.errorBody())
        }

    } catch (ex: Throwable) {
        @Suppress("ThrowableResultIgnored")
        ex.printStackTrace()
        Result(-1, -1, NotificationsError.GENERIC_ERROR, null, ex)
    }

    override fun onProfileChanged(profile: Profile?) {

        if (profile != null) {
            headers.put("IRIS-PROFILE-ID", profile.id)
        } else {
            headers.remove("IRIS-PROFILE-ID")
        }

    }

    override fun onUserLogin(user: User) {
        // The user name is sent as the Authorization value.
        headers.put("Authorization", user.name)
    }

    override fun onUserSessionRemoved() {
        headers.remove("Authorization")
    }

    /**
     * A success with a body is mapped, then given the request language, the hardware id (the
     * caller's value first, otherwise the body's) and the topic lists, with null lists turned into
     * empty ones. A null baseImagesUrl makes the !! throw, and the caller's catch turns that into
     * GENERIC_ERROR.
     */
    private fun Response<NotificationsDataDto>.toNotificationsResult(language: String, hardwareNotificationId: String?): Result<Any?, IrisNotificationsData> =
        if(isSuccessful) {

            body()?.let { irisNotificationsData ->
                val dataMapper = IrisNotificationsDataMapper(baseImagesUrl = connectionSettings.baseImagesUrl!!, clock = clock)

                val data = dataMapper.map(irisNotificationsData)

                Result(
                    null,
                    data.copy(
                        language = language,
                        hardwareNotificationId = hardwareNotificationId ?: irisNotificationsData.hwNotificationId,
                        topics = irisNotificationsData.topics.orEmpty(),
                        topicsToUnsubscribe = irisNotificationsData.topicsToUnsubscribe.orEmpty()
                    )
                )
            } ?: run {
                // A successful status with no body keeps the real HTTP code but reports server
                // code -1 and GENERIC_ERROR.
                Result(code(), -1, NotificationsError.GENERIC_ERROR, null, null)
            }
        } else {
            toErrorResult(code(), errorBody())
        }

    /**
     * The HTTP code chooses the NotificationsError, and the error body is read as
     * GenericResponseDto for the server code. Example: a 403 with an unreadable body gives (403,
     * -1, FORBIDDEN).
     */
    private fun <T> toErrorResult(code: Int, errorBody: ResponseBody?): Result<Any?, T> =
        Result(
            code,
            // Error code reported by the server, -1 when the body is missing or unreadable
            errorBody?.let {
                try {
                    // string() consumes the body stream; a parse failure gives null, which falls
                    // back to -1.
                    Gson().fromJson(it.string().orEmpty(), GenericResponseDto::class.java).error
                } catch (ex: Throwable) {
                    null
                }
            } ?: -1,
            when (code) {
                HttpURLConnection.HTTP_OK -> null
                HttpURLConnection.HTTP_NOT_FOUND -> NotificationsError.NOT_FOUND
                HttpURLConnection.HTTP_FORBIDDEN -> NotificationsError.FORBIDDEN
                HttpURLConnection.HTTP_UNAUTHORIZED -> NotificationsError.UNAUTHORIZED
                HttpURLConnection.HTTP_BAD_REQUEST -> NotificationsError.BAD_REQUEST
                HttpURLConnection.HTTP_INTERNAL_ERROR -> NotificationsError.INTERNAL_SERVER_ERROR
                else -> NotificationsError.GENERIC_ERROR
            },
            null,
            null
        )
    companion object {
        // Besides hardware ids, updateNotifications also uses this header to carry the
        // notifications version.
        private const val HW_NID_HEADER = "IRIS-HW-NOTIFICATION-ID"
    }
}
