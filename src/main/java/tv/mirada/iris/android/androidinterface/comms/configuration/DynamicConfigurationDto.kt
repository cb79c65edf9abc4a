/*
 * Gson mapping of the configuration response, where the short JSON keys conf, sign, cert and ver
 * fill these strings.
 */
package tv.mirada.iris.android.androidinterface.comms.configuration

import com.google.gson.annotations.SerializedName

data class DynamicConfigurationDto internal constructor(
    @SerializedName(value = "conf") val config: String,
    @SerializedName(value = "sign") val signature: String,
    @SerializedName(value = "cert") val certificate: String,
    @SerializedName(value = "ver") val version: String
)
