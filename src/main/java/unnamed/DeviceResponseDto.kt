package unnamed

/**
 * Fields absent from the payload keep defaults: zero for the error code and version, null
 * elsewhere.
 */
data class DeviceResponseDto(
    @JsonKey("err") var error: Short = 0,
    @JsonKey("mes") var message: String? = null,
    @JsonKey("ver") var version: Int = 0,
    @JsonKey("vie") var view: String? = null,
    @JsonKey("maxOTTDevices") var maxOTTDevices: String? = null,
    @JsonKey("cooldown") var cooldown: String? = null,
    @JsonKey("remaining") var remaining: String? = null,
    @JsonKey("dev") var deviceDto: List<DeviceDto>? = null,
    @JsonKey("nonCacheable") var nonCacheable: Boolean? = null,
    @JsonKey("provisioningData") var provisioningData: String? = null,
)
