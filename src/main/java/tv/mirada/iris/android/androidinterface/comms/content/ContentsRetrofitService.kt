/*
 * Declares the Retrofit endpoints used to query TV content: filtered and paged content lists, a
 * single content lookup, inspire and personal searches, series seasons, event listings, content
 * ratings and series player entries. Each method takes a header map plus query parameters, and
 * Retrofit builds a Call from the annotations. Nothing is sent until the caller runs execute() or
 * enqueue() on that Call. Retrofit leaves query arguments passed as null out of the URL, so every
 * nullable filter is optional on the wire. Paths start with a slash, so they replace any path part
 * of the base URL instead of being appended to it.
 */
package tv.mirada.iris.android.androidinterface.comms.content

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import tv.mirada.iris.android.androidinterface.comms.tvinfo.ContentRatingResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.ContentsResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.EventsResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.IndexedContentResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.SeasonsResponseDto

/**
 * Retrofit generates the implementation at runtime from these annotations, and
 * StubContentsRetrofitService implements the same signatures by hand.
 */
interface ContentsRetrofitService {

    /**
     * Has no members; it only makes ContentsRetrofitService.Companion exist, so other code can
     * attach extension functions or properties to it.
     */
    companion object {}


    /**
     * Kotlin callers that omit endTime, genre, hd, serviceId or startTime send nothing for them.
     * An omitted includeAdult sends includeAdult=true. Every other argument must be passed
     * explicitly, even as null. Here jumpTo is a String, unlike the Int used by the search and
     * events methods.
     */
    @GET("/managetv/tvinfo/content/filter")
    fun contentFilter(
        @HeaderMap headers: Map<String,String>?,
        @Query("contentType") contentType: String?, @Query("count") count: Int?, @Query("deliveryLimit") deliveryLimit: String?,
        @Query("endTime") endTime: String? = null, @Query("genre") genre: String? = null, @Query("hd") hd: Boolean? = null,
        @Query("howRelated") howRelated: String?, @Query("includeAdult") includeAdult: Boolean? = true, @Query("jumpTo") jumpTo: String?,
        @Query("jumpType") jumpType: String?, @Query("language") language: String?, @Query("noParentSeason") noParentSeason: Boolean?,
        @Query("ordering") ordering: String?, @Query("parentContentId") parentContentId: String?, @Query("partition") partition: String?,
        @Query("region") region: String?, @Query("serviceId") serviceId: String? = null, @Query("startTime") startTime: String? = null)
        : Call<ContentsResponseDto>?

    @GET("/managetv/tvinfo/content/filterByPage")
    fun contentFilterByPage(
        @HeaderMap headers: Map<String,String>?,
        @Query("category") category: String?, @Query("container") container: String?, @Query("containerId") containerId: String?,
        @Query("contentType") contentType: String?, @Query("count") count: Int?, @Query("deliveryLimit") deliveryLimit: String?,
        @Query("endTime") endTime: String?, @Query("genre") genre: String?, @Query("hd") hd: Boolean?,
        @Query("howRelated") howRelated: String?, @Query("includeAdult") includeAdult: Boolean?, @Query("jumpTo") jumpTo: String?,
        @Query("jumpType") jumpType: String?, @Query("language") language: String?, @Query("noParentSeason") noParentSeason: Boolean?,
        @Query("onlyFree") onlyFree: Boolean?, @Query("ordering") ordering: String?, @Query("pageCount") pageCount: Int,
        @Query("parentContentId") parentContentId: String?, @Query("partition") partition: String?, @Query("region") region: String?,
        @Query("serviceId") serviceId: String?, @Query("startTime") startTime: String?)
        : Call<ContentsResponseDto>?

    @GET("/managetv/tvinfo/content/get")
    fun contentGet(
        @HeaderMap headers: Map<String,String>?,
        @Query("cid") cid: String, @Query("deliveryId") deliveryId: String?, @Query("deliveryLimit") deliveryLimit: String?,
        @Query("language") language: String?, @Query("partition") partition: String?, @Query("region") region: String?)
        : Call<ContentsResponseDto>?

    @GET("/managetv/tvsearch/content/pagedSearch/inspire")
    fun contentSearchInspire(
        @HeaderMap headers: Map<String,String>?,
        @Query("contentType") contentType: String?, @Query("deliveryLimit") deliveryLimit: String, @Query("jumpTo") jumpTo: Int?,
        @Query("jumpType") jumpType: String, @Query("language") language: String?, @Query("ordering") ordering: String?,
        @Query("pageCount") pageCount: Int, @Query("region") region: String?, @Query("scope") scope: String?,
        @Query("term") term: String?, @Query("view") view: String?)
        : Call<ContentsResponseDto>

    /**
     * Unlike the filter methods, this returns a non-null Call. deliveryLimit, jumpType and
     * pageCount cannot be null, so they are always present in the query. The identity token and
     * device id travel as query parameters, not headers, so they appear in the request URL. Query
     * keys follow the parameter order, and null ones are dropped.
     */
    @GET("/managetv/tvsearch/content/pagedSearch/personal")
    fun contentSearchPersonal(
        @HeaderMap headers: Map<String,String>?,
        @Query("contentType") contentType: String?, @Query("deliveryLimit") deliveryLimit: String, @Query("deviceId") deviceId: String?,
        @Query("hideExpired") hideExpired: Boolean?, @Query("identityToken") identityToken: String?, @Query("jumpTo") jumpTo: Int?,
        @Query("jumpType") jumpType: String, @Query("language") language: String?, @Query("multiroom") multiroom: Boolean?,
        @Query("onlyFree") onlyFree: Boolean?, @Query("ordering") ordering: String?, @Query("pageCount") pageCount: Int,
        @Query("region") region: String?, @Query("rollUpSeries") rollUpSeries: Boolean?, @Query("scope") scope: String?,
        @Query("term") term: String?, @Query("view") view: String?)
        : Call<ContentsResponseDto>

    /**
     * The Kotlin parameter seriesId is sent under the query key seriesCid, so renaming the
     * parameter does not change the request; only the annotation value does.
     */
    @GET("/managetv/tvinfo/content/seasons")
    fun contentSeasons(
        @HeaderMap headers: Map<String,String>?,
        @Query("language") language: String?, @Query("partition") partition: String?, @Query("region") region: String?,
        @Query("scope") scope: String?, @Query("seriesCid") seriesId: String?)
        : Call<SeasonsResponseDto>?

    @GET("/managetv/tvinfo/events/filter")
    fun eventsFilter(
        @HeaderMap headers: Map<String,String>?,
        @Query("bouquetIds") bouquetIds: String?, @Query("container") container: String?, @Query("containerId") containerId: String?, @Query("count") count: Int?,
        @Query("deviceClass") deviceClass: String?, @Query("end") end: String?, @Query("excludeOngoing") excludeOngoing: Boolean?, @Query("filterChannels") filterChannels: Boolean?,
        @Query("genre") genre: String?, @Query("hd") hd: String?, @Query("includeAdult") includeAdult: Boolean?, @Query("jumpTo") jumpTo: Int?, @Query("jumpType") jumpType: String?,
        @Query("language") language: String?, @Query("mostWatchedChannels") mostWatchedChannels: Boolean?, @Query("onlyFree") onlyFree: String?, @Query("ordering") ordering: String?,
        @Query("oslLabel") oslLabel: String?, @Query("oslType") oslType: String?, @Query("partition") partition: String?, @Query("region") region: String?,
        @Query("serviceId") serviceId: String?, @Query("start") start: String?)
        : Call<EventsResponseDto>?

    @GET("/managetv/tvinfo/content/getRating")
    fun getContentRating(
        @HeaderMap headers: Map<String,String>?,
        @Query("cid") cid: String?, @Query("identityToken") identityToken: String?)
        : Call<ContentRatingResponseDto>?

    @GET("/managetv/tvinfo/series/player/filter")
    fun seriesPlayerFilter(
        @HeaderMap headers: Map<String,String>?,
        @Query("cid") cid: String?, @Query("jumpTo") jumpTo: Int?, @Query("pageCount") pageCount: Int?,
        @Query("scope") scope: String?, @Query("seriesCid") seriesCid: String?)
        : Call<IndexedContentResponseDto>?
}
