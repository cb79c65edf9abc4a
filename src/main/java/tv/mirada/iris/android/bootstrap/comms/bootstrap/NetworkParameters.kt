/*
 * Gson model of a network's type string together with the CableNetworkParameters read from the
 * cableNetworkParameters key.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkParameters(
    @SerializedName("type") @Expose private val type: String,
    @SerializedName("cableNetworkParameters") @Expose private val cableNetworkParameters: CableNetworkParameters
)
