package unnamed

/**
 * Wire keys are abbreviated; each maps to the readable property beside it. Every field is nullable
 * with a null default, so missing keys leave it null.
 */
data class DeviceDto(
    @JsonKey("cla") var deviceClass: String? = null,
    @JsonKey("did") var deviceId: String? = null,
    @JsonKey("enableRemote") var enableRemote: Boolean? = null,
    @JsonKey("hid") var hardwareId: String? = null,
    @JsonKey("identityToken") var identityToken: String? = null,
    @JsonKey("ipAddress") var ipAddress: String? = null,
    @JsonKey("lab") var label: String? = null,
    @JsonKey("lastModified") var lastModified: String? = null,
    @JsonKey("pro") var lastOttChanged: String? = null,
    @JsonKey("props") var properties: DeviceProperties? = null,
    @JsonKey("provisioningData") var provisioningData: String? = null,
    @JsonKey("region") var region: String? = null,
    @JsonKey("rem") var allowChangesOtt: Boolean? = null,
    @JsonKey("timezone") var timezone: String? = null,
    @JsonKey("tun") var tunnerCount: Int? = null,
    @JsonKey("typ") var deviceType: String? = null,
    @JsonKey("usage") var usage: String? = null,
    @JsonKey("groupType") var groupType: String? = null,
    @JsonKey("broadcastType") var broadcastType: String? = null,
)
