/*
 * Fallback implementation that setEndpoint installs when the service factory returns null, so the
 * service field is not left null after that call.
 */
package tv.mirada.iris.android.androidinterface.comms.configuration

import retrofit2.Call

internal class DynamicConfigurationRetrofitServiceStub :
    DynamicConfigurationRetrofitService {
    override fun getConfiguration(
        headers: Map<String, String>,
        version: String,
        region: String,
        target: String
    ): Call<DynamicConfigurationDto> {
        TODO("Not yet implemented")
    }
}
