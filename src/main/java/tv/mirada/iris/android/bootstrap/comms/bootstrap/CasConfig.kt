/*
 * Gson model of a server hostname; the JSON key port is read into the field named symbolRate.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CasConfig(
    @SerializedName("serverHostname") @Expose private val serverHostname: String,
    @SerializedName("port") @Expose private val symbolRate: Int
)
