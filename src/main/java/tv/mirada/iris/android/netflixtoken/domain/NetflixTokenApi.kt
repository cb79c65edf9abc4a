package tv.mirada.iris.android.netflixtoken.domain

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

/**
 * Retrofit service that sends a GET to iris/netflix/auth with caller-supplied headers.
 */
interface NetflixTokenApi {

    @GET("iris/netflix/auth")
    fun getAuth(@HeaderMap headers: Map<String, String>): Call<NetflixTokenResponse>
}
