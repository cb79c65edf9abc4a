/*
 * Holds a device software update description read from JSON by Gson: vendor, product, download
 * URL, version, request period, trigger level, and optional attribute and credential maps.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

data class DeviceSSUDto(
    @SerializedName("vendor")
    val vendor: String?,
    @SerializedName("product")
    val product: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("version") val version: Int,
    @SerializedName("url_request_period") val requestPeriodSecs: Int,
    @SerializedName("trigger_level") val triggerLevel: Int,
    @SerializedName("attributes") val attributes: Map<String, String>?,
    @SerializedName("credentials") val credentials: Map<String, String>?
)
