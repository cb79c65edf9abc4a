package unnamed

/**
 * Update descriptor for a device; missing fields fall back to null or zero.
 */
data class DeviceSSUDto(
    @JsonField("vendor") val vendor: String? = null,
    @JsonField("product") val product: String? = null,
    @JsonField("url") val url: String? = null,
    @JsonField("version") val version: Int = 0,
    @JsonField("url_request_period") val requestPeriodSecs: Int = 0,
    @JsonField("trigger_level") val triggerLevel: Int = 0,
    @JsonField("attributes") val attributes: Map<String, String>? = null,
    @JsonField("credentials") val credentials: Map<String, String>? = null
)
