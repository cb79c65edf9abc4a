/*
 * Declares the Retrofit calls for network recordings: listing them, finding conflicts, and
 * creating, updating and deleting them singly or in bulk. It also creates, updates and deletes
 * linked recording parents. Every method returns an unexecuted Call and sends the same three fixed
 * headers alongside the caller's header map. The paths have no leading slash, so Retrofit appends
 * them to the base URL's path; with a base path of /api/ they resolve under /api/managetv/, unlike
 * the purchase paths. The caller builds the recording payloads as query strings before making the
 * call.
 */
package tv.mirada.iris.android.androidinterface.comms.recordings

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import tv.mirada.iris.android.androidinterface.comms.recordings.response.RecordingListResponseDto
import tv.mirada.iris.android.androidinterface.comms.recordings.response.TvRecordResponseDto

interface RecordingsRetrofitService {

    /**
     * Sends conflictParticipants as true or false. A null recordingId or userToken drops that
     * parameter from the query.
     */
    @GET("managetv/tvrecord/recordings/get")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun getRecordingConflictParticipants(
        @HeaderMap headers: Map<String, String>,
        @Query("conflictParticipants") conflictParticipants: Boolean,
        @Query("recId") recordingId: Long?,
        @Query("identityToken") userToken: String?
    ): Call<RecordingListResponseDto>

    /**
     * Both filters are optional. With deleted and modifiedSince null, only identityToken is sent,
     * and only if it is non-null.
     */
    @GET("managetv/tvrecord/recordings/filter")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun getAllRecordings(
        @HeaderMap headers: Map<String, String>,
        @Query("deleted") deleted: Boolean?,
        @Query("modifiedSince") modifiedSince: String?,
        @Query("identityToken") userToken: String?,
    ): Call<RecordingListResponseDto>


    /**
     * The whole recording travels as the rec query value. Retrofit URL-encodes it but does no
     * other serialization, so the caller must pass it already rendered as a string.
     */
    @POST("managetv/tvrecord/recordings/create")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun createScheduledRecording(
        @HeaderMap headers: Map<String, String>,
        @Query("rec") recordingsRequest: String,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    /**
     * Both recId and lastModified are required here, and lastModified goes out as the exact string
     * passed.
     */
    @DELETE("managetv/tvrecord/recordings/delete")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun deleteRecording(
        @HeaderMap headers: Map<String, String>,
        @Query("recId") recordingId: Long,
        @Query("lastModified") lastModified: String,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    /**
     * Takes the same rec parameter as create, but lastModified is optional and is left out when
     * null.
     */
    @POST("managetv/tvrecord/recordings/update")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun updateRecording(
        @HeaderMap headers: Map<String, String>,
        @Query("rec") recordingsRequest: String,
        @Query("lastModified") lastModified: String?,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    @POST("managetv/tvrecord/recordings/createLinkedRecordingParent")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun createLinkedRecordingParent(
        @HeaderMap headers: Map<String, String>,
        @Query("link") link: String,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    /**
     * cascade is always sent, as true or false, because it is a non-null Boolean.
     */
    @DELETE("managetv/tvrecord/recordings/deleteLinkedRecordingParent")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun deleteLinkedRecordingParent(
        @HeaderMap headers: Map<String, String>,
        @Query("recId") recordingId: Long,
        @Query("lastModified") lastModified: String,
        @Query("cascade") cascade: Boolean,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    /**
     * A non-null cascade list becomes one repeated cascade parameter per element; for example, [a,
     * b] sends cascade=a&cascade=b. A null list sends no cascade parameter.
     */
    @POST("managetv/tvrecord/recordings/updateLinkedRecordingParent")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun updateLinkedRecordingParent(
        @HeaderMap headers: Map<String, String>,
        @Query("lastModified") lastModified: String?,
        @Query("cascade") cascade: List<String>?,
        @Query("link") link: String,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    /**
     * Bulk calls pass every recording in the single recs string and return one TvRecordResponseDto
     * for the whole batch.
     */
    @DELETE("managetv/tvrecord/recordings/delete/bulk")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun deleteRecordings(
        @HeaderMap headers: Map<String, String>,
        @Query("recs") rec: String,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    @POST("managetv/tvrecord/recordings/update/bulk")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun updateRecordings(
        @HeaderMap headers: Map<String, String>,
        @Query("recs") lstRecordingsRequests: String,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    @POST("managetv/tvrecord/recordings/updateLinkedRecordingParent/bulk")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * Unlike the single-parent update, cascade is non-null here, though an empty list still adds
     * no cascade parameter.
     */
    fun updateLinkedRecordingsParent(
        @HeaderMap headers: Map<String, String>,
        @Query("recs") lstRecs: String,
        @Query("cascade") cascade: List<String>,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    @DELETE("managetv/tvrecord/recordings/deleteLinkedRecordingParent/bulk")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun deleteLinkedRecordingParents(
        @HeaderMap headers: Map<String, String>,
        @Query("recs") rec: String,
        @Query("identityToken") userToken: String?
    ): Call<TvRecordResponseDto>

    companion object {
    }
}
