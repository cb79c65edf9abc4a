/*
 * Retrofit declaration of GET /virtual-channels: headers come from the caller's map, and language,
 * partition and target become query parameters. Retrofit leaves a null partition out of the URL.
 */
package tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface VirtualChannelRetrofitService {

    @GET("/virtual-channels")
    fun getVirtualChannels(
        @HeaderMap headers: Map<String, String>,
        @Query("language") language: String,
        @Query("partition") partition: String?,
        @Query("target") target: String,
    ): Call<ListVirtualChannelsDto>
}
