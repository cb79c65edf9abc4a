package tv.mirada.iris.android.androidinterface.comms.channels

import retrofit2.Call

class ChannelsRetrofitServiceStub : tv.mirada.iris.android.androidinterface.comms.channels.ChannelsRetrofitService {

    override fun getChannels(
        headers: Map<String, String>,
        version: String?,
        language: String,
        partition: String?,
        region: String?
    ): Call<AllChannelsResponseDto> {
        TODO("Not yet implemented")
    }

    override fun getChannelListsOperator(
        headers: Map<String, String>,
        version: String?,
        label: String?,
        language: String,
        type: String?
    ): Call<ChannelListsOperatorResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The parameter types match the interface exactly, including the non-null bouquet filters,
     * because an override cannot change them.
     */
    override fun getChannelListsOperatorBouquets(
        headers: Map<String, String>,
        bouquetIds: String,
        version: String,
        language: String,
        type: String
    ): Call<ChannelListsOperatorResponseDto> {
        TODO("Not yet implemented")
    }

}
