/*
 * Runs playback concurrency requests against the server. Each operation builds a PlaybackEntityDto
 * naming one VOD programme, service or event, refreshes the language header, executes one Retrofit
 * call synchronously and parses the response. The login, profile and session callbacks maintain a
 * shared header map and user id that every later request sends. The service starts as
 * PlaybackConcurrencyRetrofitServiceStub until init or setEndpoint builds one from the factory.
 * Any Throwable during a request becomes an error result instead of propagating, and successful
 * reservations are stamped with the clock's current date.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.utilities.Clock
import java.util.concurrent.ConcurrentHashMap

class ConcurrencyApiClient(private val hardwareId: String,
                           private val clock: Clock,
                           languageProvider: Iso3CodeLanguageProviderImpl,
                           private val serviceFactory: RetrofitServiceFactory)
    : PlaybackConcurrencyService.ConcurrencyDataSource {

    /**
     * Held as the interface type, though the constructor requires the implementation class.
     */
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    /**
     * Volatile so that a service swapped in by init or setEndpoint is visible to requests on other
     * threads.
     */
    @Volatile
    private var retrofitService: PlaybackConcurrencyRetrofitService =
        PlaybackConcurrencyRetrofitServiceStub()

    // Sent along with create and update requests
    @Volatile
    private var sessionId: String? = null
    /**
     * Taken from the user's zipCode at login and reset to an empty value when the session is
     * removed; it is sent with every request.
     */
    private var userId = ""
    /**
     * Passed whole to each call. It can hold Authorization, IRIS-VIP-USER, IRIS-PROFILE-ID and
     * IRIS-LANGUAGE, and is a ConcurrentHashMap so callbacks can change entries while a request
     * reads them.
     */
    private val headers = ConcurrentHashMap<String, String>()

    override fun init() {
        retrofitService = serviceFactory.createService()
    }

    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        // If the factory yields null, the stub is kept so later requests still have a service to
        // call.
        retrofitService = serviceFactory.createService() ?: PlaybackConcurrencyRetrofitServiceStub()
    }

    /**
     * Sends an update request, not a create, for the VOD programme.
     */
    override fun fetchStatus(vodProgrammeId: String?): PlaybackConcurrencyResult =
        updateReservation(buildEntityDto(vodProgrammeId = vodProgrammeId))

    override fun checkReservation(vodProgrammeId: String?): Result<PlaybackConcurrencyError, Reservation> =
        createReservation(buildEntityDto(vodProgrammeId = vodProgrammeId))

    /**
     * apply returns the profile, so the header is removed only when the profile is null.
     */
    override fun onProfileChanged(profile: Profile?) {
        profile?.apply {
            headers["IRIS-PROFILE-ID"] = id
        } ?: headers.remove("IRIS-PROFILE-ID")
    }

    /**
     * Null name or zipCode becomes an empty value. The VIP header carries "true" or "false".
     */
    override fun onUserLogin(user: User) {
        userId = user.zipCode ?: ""
        headers[AUTHORIZATION_TOKEN_KEY] = user.name ?: ""
        headers[VIP_USER_KEY] = user.isSubscribed.toString()
    }

    /**
     * Only the user-bound values are cleared. The profile and language headers stay.
     */
    override fun onUserSessionRemoved() {
        userId = ""
        headers.remove(AUTHORIZATION_TOKEN_KEY)
        headers.remove(VIP_USER_KEY)
    }

    /**
     * The service is read once into a local, so the whole call uses a single instance even if
     * setEndpoint swaps it concurrently. Failures in sending or parsing become
     * PlaybackConcurrencyResult(t).
     */
    private fun createReservation(dto: PlaybackEntityDto): PlaybackConcurrencyResult {
        return try {
            this.updateLanguageHeader()
            val it = retrofitService
            val call = it.create(headers, userId, hardwareId, dto, sessionId)
            parseResult(call.execute())
        } catch (t: Throwable) {
            PlaybackConcurrencyResult(t)
        }
    }

    override fun reserve(eventId: String?): Result<PlaybackConcurrencyError, Reservation> =
        createReservation(buildEntityDto(eventId = eventId))

    override fun reserveSlot(serviceId: String?): PlaybackConcurrencyResult =
        createReservation(buildEntityDto(serviceId = serviceId))

    /**
     * The list request sends only headers and userId, with no hardware id or session id.
     */
    override fun getReservation(): Result<PlaybackConcurrencyError, List<Reservation>> {
        return try {
            this.updateLanguageHeader()
            val it = retrofitService
            val call = it.getList(headers, userId)
            parseReservationList(call.execute())
        } catch (t: Throwable) {
            PlaybackConcurrencyListResult(t)
        }
    }

    /**
     * Sends the session id last stored by release, or null if none was stored.
     */
    private fun updateReservation(dto: PlaybackEntityDto): PlaybackConcurrencyResult {
        return try {
            this.updateLanguageHeader()
            val it = retrofitService
            val call = it.update(headers, userId, hardwareId, dto, sessionId)
            parseResult(call.execute())
        } catch (t: Throwable) {
            PlaybackConcurrencyResult(t)
        }
    }

    /**
     * Sends no request. It only stores the id that later create and update calls include, and null
     * clears it.
     */
    override fun release(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * Sends the same update request as refreshReservation.
     */
    override fun extendReservation(eventId: String?): Result<PlaybackConcurrencyError, Reservation> =
        updateReservation(buildEntityDto(eventId = eventId))

    override fun confirmReservation(serviceId: String?): Result<PlaybackConcurrencyError, Reservation> =
        updateReservation(buildEntityDto(serviceId = serviceId))

    override fun refreshReservation(eventId: String?): Result<PlaybackConcurrencyError, Reservation> =
        updateReservation(buildEntityDto(eventId = eventId))

    override fun delete(): PlaybackConcurrencyResult {
        return try {
            updateLanguageHeader()
            val it = retrofitService
            val call = it.delete(headers, userId, hardwareId)
            parseResult(call.execute())
        } catch (t: Throwable) {
            PlaybackConcurrencyResult(t)
        }
    }

    /**
     * The parameter shadows the constructor's hardwareId, so this removes the reservation of
     * another device.
     */
    override fun delete(hardwareId: String): Result<PlaybackConcurrencyError, Reservation> {
        return try {
            updateLanguageHeader()
            val it = retrofitService
            val call = it.delete(headers, userId, hardwareId)
            parseResult(call.execute())
        } catch (t: Throwable) {
            PlaybackConcurrencyResult(t)
        }
    }

    /**
     * Sends a create request for the event, the same call reserve makes.
     */
    override fun cancelReservation(eventId: String?): Result<PlaybackConcurrencyError, Reservation> =
        createReservation(buildEntityDto(eventId = eventId))

    /**
     * Starts from status -1. For a 200 whose body has err 0 and a reservation, the result holds
     * that reservation's duration and device id with the current date. A body without a
     * reservation gives EmptyReservation.EMPTY.
     */
    private fun parseResult(response: Response<ReservationResponseDto>): PlaybackConcurrencyResult {
        var responseStatus = (-1).toShort()
        return when {
            response.isSuccessful -> {
                val body = response.body()
                responseStatus = body?.error ?: responseStatus
                val reservation =
                    body?.getReservation()?.run {
                        Reservation(
                            getDurationAlias(),
                            getDeviceIdAlias(),
                            clock.currentDate()
                        )
                    }
                        ?: EmptyReservation.EMPTY

                PlaybackConcurrencyResult(
                    response.code(),
                    responseStatus,
                    reservation
                )
            }

            else -> {
                // For example, a 403 whose body has err 12 and two limits yields status 12 and
                // passes the first limit to fromResponse(403, 12, limit). An unparseable body
                // leaves status -1 and no limit.
                val error = parseErrorResponse(response.errorBody())
                var limitsDto: LimitsDto? = null
                if (error != null) {
                    responseStatus = error.error
                    val limits = error.getLimits()
                    if (limits != null && !limits.isEmpty()) {
                        limitsDto = limits[0]
                    }
                }

                PlaybackConcurrencyResult(
                    response.code(),
                    responseStatus,
                    PlaybackConcurrencyError.fromResponse(
                        response.code(),
                        responseStatus.toInt(), limitsDto
                    )
                )
            }
        }
    }

    private fun parseReservationList(response: Response<ReservationListResponseDto>): PlaybackConcurrencyListResult {
        return when {
            response.isSuccessful -> {
                // A successful response without a body throws here, and getReservation turns that
                // into an error result. A null reservations list gives an empty list.
                val reservationList = response.body()!!
                val reservations = ArrayList<Reservation>()

                if (reservationList.reservations != null) {
                    for (current in reservationList.reservations!!) {
                        reservations.add(
                            Reservation(
                                current.duration,
                                current.deviceId,
                                clock.currentDate()
                            )
                        )
                    }
                }

                PlaybackConcurrencyListResult(
                    response.code(),
                    reservationList.error,
                    reservations
                )
            }

            else -> {
                // Uses the same error handling as parseResult: the body's code, or -1, plus the
                // first limit if any.
                val error = parseErrorResponse(response.errorBody())
                var limitsDto: LimitsDto? = null
                val responseStatus: Short
                if (error != null) {
                    responseStatus = error.error
                    val limits = error.getLimits()
                    if (limits != null && !limits.isEmpty()) {
                        limitsDto = limits[0]
                    }
                } else {
                    responseStatus = (-1).toShort()
                }

                PlaybackConcurrencyListResult(
                    response.code(),
                    responseStatus,
                    PlaybackConcurrencyError.fromResponse(
                        response.code(),
                        responseStatus.toInt(), limitsDto
                    )
                )
            }
        }
    }

    /**
     * Read from the provider on every request, so a language change applies to the next call.
     */
    private fun updateLanguageHeader() {
        headers[LANGUAGE_KEY] = languageProvider.getIso3Code()
    }

    companion object {
        private val AUTHORIZATION_TOKEN_KEY = "Authorization"
        private val VIP_USER_KEY = "IRIS-VIP-USER"
        private val LANGUAGE_KEY = "IRIS-LANGUAGE"

        /**
         * Returns null for a missing body, an unreadable stream or JSON that does not parse.
         * Reading the body with string() consumes it.
         */
        private fun parseErrorResponse(body: ResponseBody?): ReservationResponseDto? {
            return try {
                Gson().fromJson(body!!.string()
                                    ?: "", ReservationResponseDto::class.java)
            } catch (t: Throwable) {
                null
            }
        }

        /**
         * Callers set exactly one of the three ids. The others stay null, and the recording id is
         * always cleared.
         */
        private fun buildEntityDto(vodProgrammeId: String? = null,
                                   serviceId: String? = null, eventId: String? = null): PlaybackEntityDto =
            PlaybackEntityDto().apply {
                this.vodProgrammeId = vodProgrammeId
                this.serviceId = serviceId
                this.eventId = eventId
                this.clearRecordingId()
            }
    }
}
