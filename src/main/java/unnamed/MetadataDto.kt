package unnamed

/**
 * Both lists are optional and stay null when the field is absent from the payload.
 */
data class MetadataDto(
    @JsonField("channelPreferences")
    val channelPreferences: List<ChannelPreferencesDto>? = null,
    @JsonField("blockedApps")
    val blockedApps: List<AppDetails>? = null
)
