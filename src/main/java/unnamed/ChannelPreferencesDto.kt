/*
 * Gson data holder for a channel's id and preferred audio and subtitle languages.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ChannelPreferencesDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("audioLang")
    val audioLang: String? = null,
    @SerializedName("subtitlesLang")
    val subtitlesLang: String? = null,
)
