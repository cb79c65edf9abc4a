/*
 * Holds the fields of a download request for Gson, and each JSON key matches its property name.
 * Provisioning data, country code and DRM level may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DownloadRequestDto(
    @SerializedName("oid") val oid: String,
    @SerializedName("url") val url: String,
    @SerializedName("drm") val drm: String,
    @SerializedName("packaging") val packaging: String,
    @SerializedName("provisioningData") val provisioningData: String?,
    @SerializedName("maxQuality") val maxQuality: String,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("drmLevel") val drmLevel: String?,
)
