package tv.mirada.iris.android.androidinterface.comms.subscriptions

import retrofit2.Call
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseActiveDto
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseListUpgradePackagesDto
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseUpgradeDto
import tv.mirada.iris.android.androidinterface.model.SubscriptionType

/**
 * Keeps no state and ignores all arguments. It exists only so retrofitService always holds a
 * non-null instance after setEndpoint.
 */
class SubscriptionsRetrofitServiceStub : SubscriptionsRetrofitService {

    /**
     * Throws before any Call is built, so execute() is never reached.
     */
    override fun requestActive(headers: MutableMap<String, String>, identityToken: String): Call<ResponseActiveDto> {
        TODO("Not yet implemented")
    }

    override fun requestListUpgrades(
            headers: MutableMap<String, String>,
            broadcastServiceId: String?,
            identityToken: String,
            language: String,
            svodServiceIds: List<String>?,
            type: SubscriptionType?
    ): Call<ResponseListUpgradePackagesDto> {
        TODO("Not yet implemented")
    }

    override fun requestUpgrade(
            headers: MutableMap<String, String>,
            extProvider: String?,
            externalRef: String?,
            identityToken: String,
            language: String,
            operatorPackageId: String,
            operatorAttributes: Map<String, String>?
    ): Call<ResponseUpgradeDto> {
        TODO("Not yet implemented")
    }

    override fun registerThirdParties(
            headers: MutableMap<String, String>,
            externalProvider: String,
            externalRef: String?,
            identityToken: String,
            language: String
    ): Call<ResponseUpgradeDto> {
        TODO("Not yet implemented")
    }
}
