/*
 * Stands in for the virtual-channels Retrofit service so that VirtualChannelsApiClient holds a
 * non-null service until setEndpoint builds a real one.
 */
package tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels

import retrofit2.Call

class StubVirtualChannelRetrofitService : VirtualChannelRetrofitService {
    override fun getVirtualChannels(
        headers: Map<String, String>,
        language: String,
        partition: String?,
        target: String,
    ): Call<ListVirtualChannelsDto> {
        TODO("Not yet implemented")
    }
}
