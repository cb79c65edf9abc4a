/*
 * Retrofit interface for concurrency reservations under a subscriber: one call lists them per
 * subscriber, and three act on a single device. Every call sends the same fixed Accept, User-Agent
 * and Accept-Charset headers together with the caller's header map, and returns an rn0 wrapping
 * the response type.
 */
package unnamed

import unnamed.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path

interface ReservationApi {

    @Headers("Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8")
    @wf3("/concurrency/subscribers/{subscriberId}/reservations")
    fun getReservations(
        @HeaderMap headers: Map<String, String>,
        @Path("subscriberId")
        subscriberId: String
    ): rn0<ReservationsResponse>

    /**
     * hardwareId fills the {deviceId} placeholder; entity is passed under qd0, and countryCodes
     * under aa7.
     */
    @Headers("Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8")
    @lc6("/concurrency/subscribers/{subscriberId}/devices/{deviceId}/reservations")
    fun createReservation(
        @HeaderMap headers: Map<String, String>,
        @Path("subscriberId")
        subscriberId: String,
        @Path("deviceId")
        hardwareId: String,
        @qd0
        entity: ReservationRequest,
        @aa7("countryCodes")
        countryCodes: String
    ): rn0<ReservationResponse>

    /**
     * Unlike create and update, this call takes no entity or countryCodes, only the two path
     * values.
     */
    @Headers("Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8")
    @rm1("/concurrency/subscribers/{subscriberId}/devices/{deviceId}/reservations")
    fun deleteReservation(
        @HeaderMap headers: Map<String, String>,
        @Path("subscriberId")
        subscriberId: String,
        @Path("deviceId")
        hardwareId: String
    ): rn0<ReservationResponse>

    /**
     * Takes the same parameters as createReservation but is annotated with jc6 instead of lc6.
     */
    @Headers("Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8")
    @jc6("/concurrency/subscribers/{subscriberId}/devices/{deviceId}/reservations")
    fun updateReservation(
        @HeaderMap headers: Map<String, String>,
        @Path("subscriberId")
        subscriberId: String,
        @Path("deviceId")
        hardwareId: String,
        @qd0
        entity: ReservationRequest,
        @aa7("countryCodes")
        countryCodes: String
    ): rn0<ReservationResponse>
}
