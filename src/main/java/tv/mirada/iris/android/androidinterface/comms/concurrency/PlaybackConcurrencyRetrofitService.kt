/*
 * Declares the Retrofit endpoints for playback reservations under
 * /concurrency/subscribers/{subscriberId}. One endpoint lists every reservation of a subscriber.
 * The other four read, create, update and delete the reservation of one device. Each method only
 * returns a Call, and no request is sent until the caller runs execute or enqueue on it. Replies
 * are parsed into ReservationListResponseDto or ReservationResponseDto.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaybackConcurrencyRetrofitService {
    companion object {
        const val HTTPHEADER_JSONACCEPT = "Accept: application/json"
        const val HTTPHEADER_JSONUSERAGENT = "User-Agent: Android-Retrofit2"
        const val HTTPHEADER_UTF8ACCEPTCHARSET = "Accept-Charset: utf-8"
    }

    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL,
     * dropping any path the base URL has. Entries from the header map are sent alongside the three
     * fixed headers.
     */
    @GET("/concurrency/subscribers/{subscriberId}/reservations")
    @Headers(HTTPHEADER_JSONACCEPT,HTTPHEADER_JSONUSERAGENT,HTTPHEADER_UTF8ACCEPTCHARSET)
    fun getList(
        @HeaderMap headers: Map<String,String>,
        @Path(value = "subscriberId")
        subscriberId: String
    ): Call<ReservationListResponseDto>

    /**
     * The hardwareId argument fills the {deviceId} segment, here and in create, update and delete.
     */
    @GET("/concurrency/subscribers/{subscriberId}/devices/{deviceId}/reservations")
    @Headers(HTTPHEADER_JSONACCEPT,HTTPHEADER_JSONUSERAGENT,HTTPHEADER_UTF8ACCEPTCHARSET)
    fun get(
        @HeaderMap headers: Map<String,String>,
        @Path(value = "subscriberId")
        subscriberId: String,
        @Path(value = "deviceId")
        hardwareId: String
    ): Call<ReservationResponseDto>

    /**
     * The entity is serialized as the request body. When countryCodes is null, Retrofit leaves the
     * countryCodes query parameter out.
     */
    @Headers(HTTPHEADER_JSONACCEPT,HTTPHEADER_JSONUSERAGENT,HTTPHEADER_UTF8ACCEPTCHARSET)
    @POST("/concurrency/subscribers/{subscriberId}/devices/{deviceId}/reservations")
    fun create(
        @HeaderMap headers: Map<String,String>,
        @Path(value = "subscriberId")
        subscriberId: String,
        @Path(value = "deviceId")
        hardwareId: String,
        @Body
        entity: PlaybackEntityDto,
        @Query(value = "countryCodes")
        countryCodes: String?
    ): Call<ReservationResponseDto>

    @Headers(HTTPHEADER_JSONACCEPT,HTTPHEADER_JSONUSERAGENT,HTTPHEADER_UTF8ACCEPTCHARSET)
    @PUT("/concurrency/subscribers/{subscriberId}/devices/{deviceId}/reservations")
    fun update(
        @HeaderMap headers: Map<String,String>,
        @Path(value = "subscriberId")
        subscriberId: String,
        @Path(value = "deviceId")
        hardwareId: String,
        @Body
        entity: PlaybackEntityDto,
        @Query(value = "countryCodes")
        countryCodes: String?
    ): Call<ReservationResponseDto>

    @DELETE("/concurrency/subscribers/{subscriberId}/devices/{deviceId}/reservations")
    @Headers(HTTPHEADER_JSONACCEPT,HTTPHEADER_JSONUSERAGENT,HTTPHEADER_UTF8ACCEPTCHARSET)
    fun delete(
        @HeaderMap headers: Map<String,String>,
        @Path(value = "subscriberId")
        subscriberId: String,
        @Path(value = "deviceId")
        hardwareId: String
    ): Call<ReservationResponseDto>
}
