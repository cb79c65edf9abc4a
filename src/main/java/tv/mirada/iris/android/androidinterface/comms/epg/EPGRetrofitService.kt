/*
 * Declares two Retrofit GET calls for the event schedule grid that share a path and the same six
 * query parameters. One call is restricted to the HTTP cache, and the other follows normal
 * caching.
 */
package tv.mirada.iris.android.androidinterface.comms.epg

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface EPGRetrofitService {

    /**
     * The only-if-cached directive lets the HTTP cache answer without contacting the server. When
     * nothing is stored, the call returns an error instead of fetching. Query parameters mirror
     * loadEventGrid in the same order so that both build identical URLs, and so identical cache
     * keys.
     */
    @GET("/managetv/tvinfo/events/schedule")
    @Headers("Cache-Control: only-if-cached")
    fun loadEventGridFromCache(
            @Query("controlvn") version: String,
            @Query("end") endDate: String,
            @Query("language") language: String,
            @Query("serviceId") channelIds: String,
            @Query("start") startDate: String,
            @Query("view") view: String
    ): Call<EPGEventsGridResponseDto>

    /**
     * Without the cache header, this call may reach the network. Its responses can fill the cache
     * that loadEventGridFromCache reads.
     */
    @GET("/managetv/tvinfo/events/schedule")
    fun loadEventGrid(
        @Query("controlvn") version: String,
        @Query("end") endDate: String,
        @Query("language") language: String,
        @Query("serviceId") channelIds: String,
        @Query("start") startDate: String,
        @Query("view") view: String
    ): Call<EPGEventsGridResponseDto>


}
