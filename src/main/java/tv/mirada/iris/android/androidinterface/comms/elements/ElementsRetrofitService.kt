/*
 * Declares the Retrofit HTTP calls for images, pages, node lists, selection actions, bookmarks and
 * search; each returns a Call that the caller must execute or enqueue. Most methods take a header
 * map that is added to that one request. Several take a path marked encoded, so a server-supplied
 * relative URL is inserted as is, slashes included. Some methods are tagged with the Personalised
 * annotation from the interceptors package.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.interceptors.Personalised

interface ElementsRetrofitService
{
    // The full image link is given at call time through @Url, and the raw body is returned so the
    // caller decodes the bytes itself.
    @GET
    fun downloadImage(
            @HeaderMap headerMap: Map<String, String>,
            @Url imageLink: String
    ): Call<ResponseBody>

    // Sends a fixed StreamCombinations header with six entries alongside the caller's headers;
    // each requestParameters entry becomes a query-string pair.
    @Headers("StreamCombinations: MULTIRIGHTS/CLEAR/DASH,MULTIRIGHTS/CLEAR/HLS,MULTIRIGHTS/WV/DASH,PREMIUM/CLEAR/DASH,PREMIUM/CLEAR/HLS,PREMIUM/WV/DASH")
    @GET("{url}")
    fun getNodeList(
            @HeaderMap headerMap: Map<String, String>,
            @Path("url", encoded = true) url: String,
            @QueryMap requestParameters: Map<String, String>
    ): Call<ElementsNodeListResponseDto>

    // no-cache asks for a fresh reply, so a node selection is not answered from an HTTP cache.
    @Headers("Cache-Control: no-cache")
    @GET("{url}")
    fun getSelectNodeAction(
        @HeaderMap headerMap: Map<String, String>,
        @Path("url", encoded = true) url: String,
            @QueryMap requestParameters: Map<String, String>
    ): Call<GenericResponseDto>

    // The leading slash makes this path replace any path in the base URL, keeping only its host.
    // When seriesId or identityToken is null, Retrofit leaves that query parameter out.
    @Headers("Cache-Control: no-cache")
    @POST("/managetv/bookmark/includeInCW")
    fun includeBookmarkInCW(
            @HeaderMap headerMap: Map<String, String>,
            @Query("bid") bookmarkId: Int,
            @Query("include") include: Boolean,
            @Query("seriesId") seriesId: String?,
            @Query("identityToken") identityToken: String?
    ): Call<Unit>

    // Uses the same query set as loadPageById and loadRootPage, but the caller supplies the path.
    // A null partition or segmentation is left out of the URL.
    @Personalised
    @GET("{url}")
    fun loadPage(
            @HeaderMap headerMap: Map<String, String>,
            @Path("url", encoded = true) url: String,
            @Query("language") language: String,
            @Query("partition") partition: String?,
            @Query("region") region: String,
            @Query("segmentation") segmentation: String?,
            @Query("target") target: String
    ): Call<ElementsPageResponseDto>

    // Unlike loadPage and loadRootPage, this method carries no Personalised tag. id is nullable,
    // but Retrofit throws when the request is built with a null path value.
    @GET("/elements/page/{id}")
    fun loadPageById(
            @HeaderMap headerMap: Map<String, String>,
            @Path("id") id: String?,
            @Query("language") language: String,
            @Query("partition") partition: String?,
            @Query("region") region: String,
            @Query("segmentation") segmentation: String?,
            @Query("target") target: String
    ): Call<ElementsPageResponseDto>

    // The fields go in a form-encoded POST body, and null bouquetIds, deviceId or partition are
    // dropped from it. The path has no leading slash, so it is resolved relative to the base URL's
    // path.
    @Personalised
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @POST("iris/powersearch/search")
    fun loadQuery(
            @HeaderMap headerMap: Map<String, String>,
            @Field("bouquetIds") bouquetIds: String?,
            @Field("broadcastType") broadcastType: String,
            @Field("deviceId") deviceId: String?,
            @Field("includeAdult") includeAdult: Boolean,
            @Field("language") language: String,
            @Field("partition") partition: String?,
            @Field("phrase") phrase: String,
            @Field("region") region: String,
            @Field("target") target: String
    ): Call<ElementsPageResponseDto>

    // Loads the default page, with no id or caller path in the URL.
    @Personalised
    @GET("/elements/page")
    fun loadRootPage(
            @HeaderMap headerMap: Map<String, String>,
            @Query("language") language: String,
            @Query("partition") partition: String?,
            @Query("region") region: String,
            @Query("segmentation") segmentation: String?,
            @Query("target") target: String
    ): Call<ElementsPageResponseDto>

    // Same header and parameters as getNodeList but sent as a POST; no body is declared, so the
    // parameters still travel in the query string.
    @Headers("StreamCombinations: MULTIRIGHTS/CLEAR/DASH,MULTIRIGHTS/CLEAR/HLS,MULTIRIGHTS/WV/DASH,PREMIUM/CLEAR/DASH,PREMIUM/CLEAR/HLS,PREMIUM/WV/DASH")
    @POST("{url}")
    fun postNodeList(
        @HeaderMap headerMap: Map<String, String>,
        @Path("url", encoded = true) url: String,
        @QueryMap requestParameters: Map<String, String>
    ): Call<ElementsNodeListResponseDto>

    // Issues a GET with the same header and parameter shape as getSelectNodeAction.
    @Headers("Cache-Control: no-cache")
    @GET("{url}")
    fun postSelectNodeAction(
            @HeaderMap headerMap: Map<String, String>,
            @Path("url", encoded = true) url: String,
            @QueryMap requestParameters: Map<String, String>
    ): Call<GenericResponseDto>

    // The three query calls POST to the same "query" path and differ only in body type; the
    // language goes as a query parameter, not a header.
    @POST("query")
    fun load(@Body query: LoadDto, @Query("x-m-language") language: String): Call<ElementsDto>

    // The body object is serialised by whichever converter the Retrofit instance was built with.
    @POST("query")
    fun selectAction(@Body query: SelectActionDto, @Query("x-m-language") language: String): Call<ElementsDto>

    @POST("query")
    fun search(@Body query: PowerSearchDto, @Query("x-m-language") language: String): Call<ElementsDto>
}
