/*
 * Declares Retrofit endpoints that fetch channels and channel lists from the tvinfo API. Each
 * method returns a Call that sends nothing until it is executed or enqueued, and the caller
 * supplies the headers on every call. Retrofit leaves null query arguments out of the URL, so the
 * nullable filters are optional.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * Both channel-list methods use the same path. The bouquet variant takes non-null bouquetIds,
 * version and type, so those filters are always sent.
 */
interface ChannelsRetrofitService {

    /**
     * Get all channels
     */
    @GET("/managetv/tvinfo/channels/get")
    fun getChannels(
            @HeaderMap headers: Map<String, String>,
            @Query("controlvn") version: String?,
            @Query("language") language: String,
            @Query("partition") partition: String?,
            @Query("region") region: String?
    ): Call<AllChannelsResponseDto>

    /**
     * Get all channel lists for an operator
     */
    @GET("/managetv/tvinfo/channelList/list")
    fun getChannelListsOperator(
            @HeaderMap headers: Map<String, String>,
            @Query("controlvn") version: String?,
            @Query("label") label: String?,
            @Query("language") language: String,
            @Query("type") type: String?
    ): Call<ChannelListsOperatorResponseDto>

    /**
     * Get all channel lists for an operator filtered by Ids and Type
     */
    @GET("/managetv/tvinfo/channelList/list")
    fun getChannelListsOperatorBouquets(
            @HeaderMap headers: Map<String, String>,
            @Query("bouquetIds") bouquetIds: String,
            @Query("controlvn") version: String,
            @Query("language") language: String,
            @Query("type") type: String,
    ): Call<ChannelListsOperatorResponseDto>
}
