/*
 * Gson model of the per-category download counters, with each JSON key mapped to a differently
 * named property.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every block is nullable with a null default, so any category absent from the JSON stays null.
 * Because all parameters have defaults, Kotlin adds a no-argument constructor for this class.
 */
data class DownloadLimitsDto(
        @field:Expose
        @field:SerializedName("device_downloads")
        val device: DownloadLimitsInfoDto? = null,

        @field:Expose
        @field:SerializedName("devices_with_asset")
        val devicesWithAsset: DownloadLimitsInfoDto? = null,

        @field:Expose
        @field:SerializedName("standalone")
        val standalone: DownloadLimitsInfoDto? = null,

        @field:Expose
        @field:SerializedName("episodes")
        val episodes: DownloadLimitsInfoDto? = null,

        @field:Expose
        @field:SerializedName("asset_total_downloads")
        val asset: DownloadLimitsInfoDto? = null,
)
