/*
 * Suspending GET whose whole target comes from the @Url argument rather than a fixed path.
 */
package tv.mirada.iris.android.androidinterface.comms.emergency

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface VPlusConfigRetrofitService {
    @GET
    suspend fun getVPlusConfig(@Url url: String): Response<VPlusConfigDto>
}
