package tv.mirada.iris.android.androidinterface.comms.externalapps

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * ExternalAppsRetrofitService
 *
 * The retrofit service to collect the data from the network for external apps ratings.
 */
interface ExternalAppsRetrofitService {

    /**
     * Retrieves the external apps ratings list
     *
     * @return the response to the network request for external apps ratings
     */
    @GET("/iris/extappconfig/rating")
    fun getAppsRating(): Call<ExternalAppsResponseDto>

    /**
     * Retrieves the external apps ratings list
     *
     * @param version the version of the data
     * @return the response to the network request for external apps ratings
     */
    @GET("/iris/extappconfig/rating")
    fun getAppsRating(@Query("controlvn") version: String?): Call<ExternalAppsResponseDto>
}
