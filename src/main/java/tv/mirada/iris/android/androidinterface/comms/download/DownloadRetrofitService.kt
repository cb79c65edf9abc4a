/*
 * Declares the Retrofit API for a customer's downloads: listing them, requesting one, reporting
 * state changes for a download by id, deleting one, reading limits and fetching an image. Each
 * method takes a header map that Retrofit adds to the request. Each returns an unexecuted Call,
 * which the caller must execute or enqueue. Relative paths resolve against the Retrofit base URL.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

interface DownloadRetrofitService {
    @GET("downloads")
    fun getCustomerDownloads(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>): Call<DownloadListResponseDto>

    @POST("downloads/request")
    fun requestDownload(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>, @Body params: DownloadRequestDto): Call<DownloadResponseDto>

    /**
     * Retrofit replaces {id} with the URL-encoded id argument. The completed, restarted, cancelled
     * and failed calls differ only in the last path segment.
     */
    @PUT("downloads/{id}/completed")
    fun markAsCompleted(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>, @Path("id") id: String): Call<GenericResponseDto>

    @PUT("downloads/{id}/restarted")
    fun markAsRestarted(@HeaderMap headers: Map<String, String>, @Path("id") id: String): Call<GenericResponseDto>

    @PUT("downloads/{id}/cancelled")
    fun markAsCancelled(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>, @Path("id") id: String): Call<GenericResponseDto>

    @PUT("downloads/{id}/failed")
    fun markAsFailed(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>, @Path("id") id: String): Call<GenericResponseDto>

    /**
     * Uses DELETE rather than PUT, and downloadIds fills the single {id} segment.
     */
    @DELETE("downloads/{id}")
    fun markAsDeleted(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>, @Path("id") downloadIds: String): Call<GenericResponseDto>

    /**
     * For example, oid=a and url=b gives downloads/limits?oid=a&url=b, with both values
     * URL-encoded.
     */
    @GET("downloads/limits")
    fun getCustomerDownloadLimits(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>, @Query("oid") oid: String, @Query("url") url: String): Call<DownloadLimitsResponseDto>

    @GET
    fun downloadImage(@HeaderMap headers: @JvmSuppressWildcards Map<String, String>, @Url url: String): Call<ResponseBody>
}
