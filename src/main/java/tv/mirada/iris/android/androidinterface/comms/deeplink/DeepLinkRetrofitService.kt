/*
 * Declares the single GET that resolves a deep link; the locator URL fills the whole path, and
 * encoded=true leaves its slashes unescaped.
 */
package tv.mirada.iris.android.androidinterface.comms.deeplink

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DeepLinkRetrofitService {

    @GET("{url}")
    fun getDeepLink(
            @HeaderMap headers: Map<String, String>,
            @Path(value = "url", encoded = true) url: String,
            @QueryMap params: Map<String, String>
    )
            : Call<DeepLinkDataDto>
}
