/*
 * DeepLinkApiClient uses this until setEndpoint runs; its call throws NotImplementedError, which
 * resolveLink reports as GENERIC_ERROR.
 */
package tv.mirada.iris.android.androidinterface.comms.deeplink

import retrofit2.Call

class StubDeepLinkRetrofitService : DeepLinkRetrofitService {

    override fun getDeepLink(
            headers: Map<String, String>,
            url: String,
            params: Map<String, String>
    ): Call<DeepLinkDataDto> {
        TODO("Not yet implemented")
    }
}
