/*
 * Outgoing download request body. Kotlin rejects null for oid, url, drm, packaging and maxQuality
 * at construction.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.SerializedName

data class DownloadRequestDto(
    @field:SerializedName("oid")
    val oid: String,

    @field:SerializedName("url")
    val url: String,

    @field:SerializedName("drm")
    val drm: String,

    @field:SerializedName("packaging")
    val packaging: String,

    @field:SerializedName("provisioningData")
    val provisioningData: String?,

    @field:SerializedName("maxQuality")
    val maxQuality: String,

    @field:SerializedName("countryCode")
    val countryCode: String?,

    @field:SerializedName("drmLevel")
    val drmLevel: String?
)
