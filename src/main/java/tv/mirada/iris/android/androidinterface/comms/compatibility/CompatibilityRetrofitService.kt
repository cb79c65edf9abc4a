/*
 * Declares the one GET request for a compatibility check. The device type, version and optional
 * controlvn go as query parameters, alongside fixed JSON headers and any caller-supplied headers.
 */
package tv.mirada.iris.android.androidinterface.comms.compatibility

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Query

interface CompatibilityRetrofitService {
    @GET("managetv/core/compatibility")
    @Headers("Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8")
    fun getCompatibility(
        @HeaderMap headers: Map<String, String>,
        @Query("type") type: String,
        @Query("version") version: String,
        @Query("controlvn") controlvn: String?
    ): Call<CompatibilityResponseDto>
}
