/*
 * Gson model of license settings: license and renewal URLs, DRM system and provider, certificate,
 * headers, and renewal token with its validity in seconds.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class LicenseDto(
    @SerializedName("url") val url: String?,
    @SerializedName("system") val system: String?,
    @SerializedName("drm") val drm: String?,
    @SerializedName("drm-provider") val drmProvider: String?,
    @SerializedName("cert") val cert: String?,
    @SerializedName("headers") val headers: List<LicenseHeaderDto>?,
    @SerializedName("renewAuth") val renewToken: String?,
    @SerializedName("licenseAuthValidity") val tokenExpirationInSeconds: Int?,
    @SerializedName("renewalUrl") val renewalUrl: String?
)
