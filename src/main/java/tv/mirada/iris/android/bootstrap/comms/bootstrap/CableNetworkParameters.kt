/*
 * Gson model pairing an integer networkId with the Delivery read from its cableDelivery key.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CableNetworkParameters(
    @SerializedName("networkId") @Expose private val networkId: Int,
    @SerializedName("cableDelivery") @Expose private val cableDelivery: Delivery
)
