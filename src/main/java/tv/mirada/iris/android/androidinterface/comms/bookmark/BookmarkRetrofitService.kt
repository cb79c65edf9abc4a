/*
 * Declares the Retrofit endpoints for creating, filtering, updating and flagging bookmarks. Each
 * method only returns a Call, so nothing is sent until the caller executes or enqueues it. Every
 * method adds the given header map to the request and sends its data as URL query parameters. A
 * null argument leaves its parameter out.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * The paths begin with a slash, so Retrofit resolves them from the host root of the base URL and
 * drops any path the base URL carries.
 */
interface BookmarkRetrofitService  {
    /**
     * The short query keys such as cid, sea, oid and tim are the names the server reads, so
     * renaming the Kotlin parameters does not change the request.
     */
    @POST("/managetv/bookmark/create")
    fun create(@HeaderMap headers: Map<String, String>,
               @Query("identityToken") identityToken: String,
               @Query("cid") contentId: String?,
               @Query("seriesCid") seriesContentId: String?,
               @Query("sea") seasonNumber: Int?,
               @Query("scn") episodeNumber: Int?,
               @Query("oid") vodId: String?,
               @Query("rid") recordingId: String?,
               @Query("eid") eventId: String?,
               @Query("ufd") arbitraryUserId: String?,
               @Query("tim") time: String?,
               @Query("settings") settings: String?
               ):
            Call<BookmarkCreateResponseDto>
    @GET("/managetv/bookmark/filter")
    fun filter(@HeaderMap headers: Map<String, String>,
               @Query("identityToken") identityToken: String,
               @Query("cid") contentId: String?,
               @Query("oid") vodDelivery: String?,
               @Query("rid") recordingId: String?,
               @Query("eid") eventId: String?,
               @Query("ufd") arbitraryUserId: String?
               ):
            Call<BookmarkFilterResponseDto>
    /**
     * Only identityToken and contentId are required here; scope, count, partition and view are
     * sent only when non-null.
     */
    @GET("/managetv/bookmark/seriesFilter")
    fun seriesFilter(@HeaderMap headers: Map<String, String>,
                     @Query("identityToken") identityToken: String,
                     @Query("cid") contentId: String,
                     @Query("scope") scope: String?,
                     @Query("count") count: Int?,
                     @Query("partition") partition: String?,
                     @Query("view") view: String?
    ):
            Call<BookmarkSeriesFilterResponseDto>

    @POST("/managetv/bookmark/update")
    fun update(@HeaderMap headers: Map<String, String>,
               @Query("identityToken") identityToken: String,
               @Query("bid") bookmarkId: String?,
               @Query("tim") time: String?,
               @Query("settings") settings: String?
               ):
            Call<GenericResponseDto>

    /**
     * Unlike update, this call takes the bookmark id as an Int, and its identity token is nullable
     * and comes last.
     */
    @POST("/managetv/bookmark/includeInCW")
    fun includeBookmarkInCW(@HeaderMap headers: Map<String, String>,
                            @Query("bid") bookmarkId: Int,
                            @Query("include") include: Boolean,
                            @Query("identityToken") token: String?
                            ):
            Call<GenericResponseDto>


}
