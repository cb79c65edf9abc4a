package unnamed

/**
 * Fields map to JSON keys with the same names; the nullable ones may be absent.
 */
data class DownloadRequestDto(
    @i98("oid") val oid: String,
    @i98("url") val url: String,
    @i98("drm") val drm: String,
    @i98("packaging") val packaging: String,
    @i98("provisioningData") val provisioningData: String?,
    @i98("maxQuality") val maxQuality: String,
    @i98("countryCode") val countryCode: String?,
    @i98("drmLevel") val drmLevel: String?,
)
