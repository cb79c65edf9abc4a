/*
 * Holds one channel's audio and subtitle languages, either of which may be null.
 */
package tv.mirada.iris.android.androidinterface.model.profiles

data class ChannelPreferences(
        val channelId: String,
        val audioLanguage: String?,
        val subtitlesLanguage: String?
)
