/*
 * Declares the Retrofit HTTP GET endpoints under streamlocators that fetch playable URLs, DRM
 * licenses and license authorizations, each sending caller-supplied headers and query parameters.
 * Methods returning Call only build the request, and the caller must execute or enqueue it, while
 * suspend methods perform the request when invoked from a coroutine and hand back the Response.
 * Each endpoint decodes its body as PlayableUrlAndLicenseDto, except license authorization, whose
 * body is a String.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface StreamLocatorsRetrofitService {

    /**
     * Every entry of headers becomes a request header, and token is sent as the token query
     * parameter.
     */
    @GET("streamlocators/renewLicenseAuthorization")
    suspend fun getLicenseAuthorization(@HeaderMap headers: Map<String, String>, @Query("token") token: String): Response<String>?

    @GET("streamlocators/multirights/getPlayableUrlAndLicense")
    fun getMultirightsPlayableUrlAndLicense(
        @HeaderMap headers: Map<String, String>,
        @Query("drm") drm: String?,
        @Query("drmLevel") drmLevel: String?,
        @Query("packaging") packaging: String?,
        @Query("provisioningData") provisioningData: String?,
        @Query("url") url: String,
        @Query("userSessionToken") userSessionToken: String?,
        @Query("adsProfile") adsProfile: String?
    ): Call<PlayableUrlAndLicenseDto>

    /**
     * Takes no DRM or session parameters; when packaging or adsProfile is null, Retrofit leaves
     * that parameter out of the query string.
     */
    @GET("streamlocators/multirights/getPlayableUrlClear")
    fun getMultirightsPlayableUrlClear(
        @HeaderMap headers: Map<String, String>,
        @Query("packaging") packaging: String?,
        @Query("url") url: String,
        @Query("adsProfile") adsProfile: String?
    ): Call<PlayableUrlAndLicenseDto>

    @GET("streamlocators/getPlayableLicenses")
    fun getPlayableLicenses(
        @HeaderMap headers: Map<String, String>,
        @Query("drm") drm: String,
        @Query("provisioningData") provisioningData: String,
        @Query("userSessionToken") userSessionToken: String?
    ): Call<PlayableUrlAndLicenseDto>

    /**
     * Same path and parameters as getPlayableLicenses, but suspends and returns the Response
     * instead of returning a Call.
     */
    @GET("streamlocators/getPlayableLicenses")
    suspend fun getPlayableLicensesSuspended(
        @HeaderMap headers: Map<String, String>,
        @Query("drm") drm: String,
        @Query("provisioningData") provisioningData: String,
        @Query("userSessionToken") userSessionToken: String?
    ): Response<PlayableUrlAndLicenseDto>?

    @GET("streamlocators/getPlayableUrlAndLicense")
    fun getPlayableUrlAndLicense(
        @HeaderMap headers: Map<String, String>,
        @Query("drm") drm: String?,
        @Query("drmLevel") drmLevel: String?,
        @Query("oid") oid: String,
        @Query("packaging") packaging: String?,
        @Query("provider") provider: String?,
        @Query("provisioningData") provisioningData: String?,
        @Query("userSessionToken") userSessionToken: String?,
        @Query("adsProfile") adsProfile: String?
    ): Call<PlayableUrlAndLicenseDto>

    /**
     * Only drmLevel and maxQuality may be null here, so every other parameter is always sent.
     */
    @GET("streamlocators/getPlayableUrls")
    fun getPlayableUrls(
        @HeaderMap headers: Map<String, String>,
        @Query("controlvn") controlvn: String,
        @Query("deviceClass") deviceClass: String,
        @Query("deviceType") deviceType: String,
        @Query("drm") drm: String,
        @Query("drmLevel") drmLevel: String?,
        @Query("maxQuality") maxQuality: String?,
        @Query("packaging") packaging: String,
        @Query("region") region: String
    ) : Call<PlayableUrlAndLicenseDto>
}
