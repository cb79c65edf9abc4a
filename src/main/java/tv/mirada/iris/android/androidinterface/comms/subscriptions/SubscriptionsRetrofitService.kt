/*
 * Retrofit declaration of the subscription endpoints, all under managetv/subscriptions. Every call
 * takes the client's shared header map through @HeaderMap and the identity token as a query
 * parameter, and returns a Call. The client runs the Call synchronously with execute(). Nullable
 * query values are left out of the URL when null.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseActiveDto
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseListUpgradePackagesDto
import tv.mirada.iris.android.androidinterface.comms.subscriptions.response.ResponseUpgradeDto
import tv.mirada.iris.android.androidinterface.model.SubscriptionType

interface SubscriptionsRetrofitService {

    @GET("managetv/subscriptions/active")
    fun requestActive(
            @HeaderMap
            headers: MutableMap<String, String>,
            @Query("identityToken") identityToken: String
    ): Call<ResponseActiveDto>

    /**
     * Each element of svodServiceIds becomes its own svodServiceIds query parameter. A null list
     * sends none.
     */
    @GET("managetv/subscriptions/listUpgrades")
    fun requestListUpgrades(
            @HeaderMap
            headers: MutableMap<String, String>,
            @Query("broadcastServiceId") broadcastServiceId: String?,
            @Query("identityToken") identityToken: String,
            @Query("language") language: String,
            @Query("svodServiceIds") svodServiceIds: List<String>?,
            @Query("type") type: SubscriptionType?
    ): Call<ResponseListUpgradePackagesDto>

    /**
     * POST with every value in the query string and no request body. The operatorAttributes map
     * adds one query parameter per entry; Retrofit refuses a null map, so none is an empty one.
     */
    @POST("managetv/subscriptions/upgrade")
    fun requestUpgrade(
            @HeaderMap
            headers: MutableMap<String, String>,
            @Query("externalProvider") extProvider: String?,
            @Query("externalRef") externalRef: String?,
            @Query("identityToken") identityToken: String,
            @Query("language") language: String,
            @Query("operatorPackageId") operatorPackageId: String,
            @QueryMap operatorAttributes: Map<String, String>?
    ): Call<ResponseUpgradeDto>

    /**
     * Same shape as requestUpgrade without a package or attributes. externalProvider is non-null
     * here, so it is always sent.
     */
    @POST("managetv/subscriptions/registerThirdParties")
    fun registerThirdParties(
            @HeaderMap
            headers: MutableMap<String, String>,
            @Query("externalProvider") externalProvider: String,
            @Query("externalRef") externalRef: String?,
            @Query("identityToken") identityToken: String,
            @Query("language") language: String
    ): Call<ResponseUpgradeDto>

    companion object
}
