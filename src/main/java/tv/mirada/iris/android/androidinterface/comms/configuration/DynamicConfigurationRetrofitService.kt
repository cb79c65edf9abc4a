/*
 * Retrofit declaration of a GET to iris/appconfig/get that sends the given headers plus the
 * controlvn, region and target query parameters and yields a Call of DynamicConfigurationDto.
 */
package tv.mirada.iris.android.androidinterface.comms.configuration

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

internal interface DynamicConfigurationRetrofitService {

    @GET("iris/appconfig/get")
    fun getConfiguration(
        @HeaderMap headers: Map<String, String>,
        @Query("controlvn") version: String,
        @Query("region") region: String,
        @Query("target") target: String
    ): Call<DynamicConfigurationDto>
}
