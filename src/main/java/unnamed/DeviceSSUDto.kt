/*
 * Gson-mapped device entry with vendor, product, url, an integer version, url_request_period,
 * trigger level, and attribute and credential string maps; absent numbers default to 0 and other
 * fields to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DeviceSSUDto(
    @SerializedName("vendor") val vendor: String? = null,
    @SerializedName("product") val product: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("url_request_period") val requestPeriodSecs: Int = 0,
    @SerializedName("trigger_level") val triggerLevel: Int = 0,
    @SerializedName("attributes") val attributes: Map<String, String>? = null,
    @SerializedName("credentials") val credentials: Map<String, String>? = null
)
