/*
 * Holds network settings parsed by Gson: a type string plus cable network parameters, both
 * declared non-null.
 */
package unnamed

import tv.mirada.iris.android.bootstrap.comms.bootstrap.CableNetworkParameters
import com.google.gson.annotations.SerializedName

data class NetworkParameters(
    @SerializedName("type") val type: String,
    @SerializedName("cableNetworkParameters") val cableNetworkParameters: CableNetworkParameters
)
