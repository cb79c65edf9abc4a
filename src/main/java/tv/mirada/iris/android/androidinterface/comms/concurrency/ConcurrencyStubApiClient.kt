/*
 * Answers every concurrency request without network access and keeps no state. Each
 * single-reservation operation returns the same prebuilt success: status 200, code 0, and a
 * reservation with Integer.MAX_VALUE duration for the given device. getReservation returns one
 * shared empty list, and both delete forms build a default PlaybackConcurrencyResult. The
 * lifecycle, login, profile, endpoint and release callbacks do nothing.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService
import java.util.Date

class ConcurrencyStubApiClient (
    deviceId: String
) : PlaybackConcurrencyService.ConcurrencyDataSource {

    /**
     * Built once at construction, so every call returns this same object, carrying the date taken
     * when the stub was created.
     */
    private val singleResult = PlaybackConcurrencyResult(200,
            0,
            Reservation(Integer.MAX_VALUE, deviceId, Date()))

    /**
     * Shared by every getReservation call and holds no reservations.
     */
    private val listResult = PlaybackConcurrencyListResult(200, 0, ArrayList<Reservation>())

    override fun init() {
    }

    override fun onProfileChanged(profile: Profile?) {
    }

    override fun onUserLogin(user: User) {
    }

    override fun onUserSessionRemoved() {
    }

    override fun fetchStatus(vodProgrammeId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun checkReservation(vodProgrammeId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun reserve(eventId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun reserveSlot(serviceId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun getReservation(): Result<PlaybackConcurrencyError, List<Reservation>> {
        return listResult
    }

    override fun extendReservation(eventId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun refreshReservation(eventId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun confirmReservation(serviceId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun cancelReservation(eventId: String?): Result<PlaybackConcurrencyError, Reservation> {
        return singleResult
    }

    override fun delete(): Result<PlaybackConcurrencyError, Reservation> {
        return PlaybackConcurrencyResult()
    }

    override fun delete(hardwareId: String): Result<PlaybackConcurrencyError, Reservation> {
        return PlaybackConcurrencyResult()
    }

    override fun setEndpoint(baseUrl: String) {
    }

    override fun release(sessionId: String?) {
    }
}
