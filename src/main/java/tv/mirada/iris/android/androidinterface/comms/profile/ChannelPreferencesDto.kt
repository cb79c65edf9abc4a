/*
 * Gson model of per-channel preferences: a channel id with preferred audio and subtitle languages,
 * each nullable.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import com.google.gson.annotations.SerializedName

data class ChannelPreferencesDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("audioLang")
    val audioLang: String?,
    @SerializedName("subtitlesLang")
    val subtitlesLang: String?
)
