/*
 * Links a playback reservation service to a pluggable ConcurrencyDataSource that does the actual
 * work. Login, profile change, session removal, endpoint and init calls are passed straight to the
 * data source with no state kept here. deleteReservation is the only reservation call the class
 * makes itself: it runs the data source's delete on the IO dispatcher and turns any thrown error
 * into a generic error Result. The nested LocationSettings holds a country code that one thread
 * may write while others read it.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.EmptyReservation
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyResult
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class PlaybackConcurrencyService(val dataSource: ConcurrencyDataSource) :
    Service("PlaybackConcurrencyService", 0), UserSessionBasedService, RetrofitService {

    /**
     * The data source methods are plain blocking functions, not suspend ones, so their calls are
     * moved onto the IO pool rather than the caller's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val scope = CoroutineScope(SupervisorJob() + dispatcher + CoroutineName("PlaybackConcurrencyService" + "Coroutine"))

    /** Where the device is: the location manager keeps the country code of its last fix here. */
    val locationSettings = LocationSettings()

    class LocationSettings {
        // Volatile makes a country code set on one thread visible to reads on any other thread
        // without locking.
        @Volatile
        var ipCountryCode: String = ""
            // The setter is private, so setIpCountryCode is the only way to change the value from
            // outside.
            private set

        fun setIpCountryCode(countryCode: String) {
            ipCountryCode = countryCode
        }
    }

    override fun init() {
        dataSource.init()
    }

    override fun onUserSessionRemoved() {
        // Pass to dataSource
        dataSource.onUserSessionRemoved()
    }

    /**
     * Both codes are -1 and the reservation is EmptyReservation.EMPTY, but the throwable is kept
     * so the caller can still see the real cause.
     */
    fun toErrorResult(throwable: Throwable): Result<PlaybackConcurrencyError, Reservation> {
        return Result(-1, -1, PlaybackConcurrencyError.GenericError.instance, EmptyReservation.EMPTY, throwable)
    }
    /**
     * If delete throws, for example an IOException, withContext rethrows it here and the caller
     * gets Result(-1, -1, GenericError, EMPTY, that exception) instead of an exception.
     */
    suspend fun deleteReservation(reservationId: String): Result<PlaybackConcurrencyError, Reservation> {
        return try {
            withContext(dispatcher) {
                dataSource.delete(reservationId)
            }
        } catch (e: Throwable) {
            toErrorResult(e)
        }
    }

    override fun onUserLogin(user: User) {
        dataSource.onUserLogin(user)
    }

    override fun onProfileChanged(profile: Profile?) {
        dataSource.onProfileChanged(profile)
    }

    override fun setEndpoint(baseUrl: String) {
        dataSource.setEndpoint(baseUrl)
    }

    /**
     * Each call blocks and returns its Result directly. Of these methods, this service calls only
     * init, delete(id) and the session and endpoint hooks.
     */
    interface ConcurrencyDataSource : UserSessionBasedService, RetrofitService {
        fun init()

        fun reserve(id: String?): Result<PlaybackConcurrencyError, Reservation>

        fun reserveSlot(id: String?): Result<PlaybackConcurrencyError, Reservation>

        fun getReservation(): Result<PlaybackConcurrencyError, List<Reservation>>

        fun release(id: String?)

        fun checkReservation(id: String?): Result<PlaybackConcurrencyError, Reservation>

        fun extendReservation(updateId: String?): Result<PlaybackConcurrencyError, Reservation>

        fun cancelReservation(id: String?): Result<PlaybackConcurrencyError, Reservation>

        fun confirmReservation(id: String?): Result<PlaybackConcurrencyError, Reservation>

        fun delete(id: String): Result<PlaybackConcurrencyError, Reservation>

        fun refreshReservation(id: String?): Result<PlaybackConcurrencyError, Reservation>

        /**
         * The no-argument overload deletes this device's reservation; the API client answers with a
         * PlaybackConcurrencyResult.
         */
        fun delete(): Result<PlaybackConcurrencyError, Reservation>

        fun fetchStatus(token: String?): Result<PlaybackConcurrencyError, Reservation>
    }
}
