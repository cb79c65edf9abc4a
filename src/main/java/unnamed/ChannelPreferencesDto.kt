package unnamed

/**
 * Audio and subtitle language choices for one channel; every field is optional.
 */
data class ChannelPreferencesDto(
    @i98("id")
    val id: String? = null,
    @i98("audioLang")
    val audioLang: String? = null,
    @i98("subtitlesLang")
    val subtitlesLang: String? = null,
)
