/*
 * One license entry for a video, with its URL, system, DRM type, provider and certificate.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The provider key contains a hyphen, so SerializedName is what maps it to drmProvider. Every
 * field defaults to null when absent.
 */
data class DownloadLocatorVideoLicenseDto(
        @field:Expose
        @field:SerializedName("url")
        val url: String? = null,

        @field:Expose
        @field:SerializedName("system")
        val system: String? = null,

        @field:Expose
        @field:SerializedName("drm")
        val drm: String? = null,

        @field:Expose
        @field:SerializedName("drm-provider")
        val drmProvider: String? = null,

        @field:Expose
        @field:SerializedName("cert")
        val cert: String? = null
)
