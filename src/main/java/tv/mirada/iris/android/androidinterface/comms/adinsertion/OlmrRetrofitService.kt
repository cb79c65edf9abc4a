/*
 * Declares a Retrofit GET to a full URL given on each call, returning the raw response.
 */
package tv.mirada.iris.android.androidinterface.comms.adinsertion

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface OlmrRetrofitService {
    @GET
    suspend fun getMidroll(@Url url: String): Response<MidrollDto>
}
