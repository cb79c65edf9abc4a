/*
 * Holds audio, subtitle, video and screen settings for an event. Every field defaults to null, and
 * the three screen fields cannot be changed after construction.
 */
package tv.mirada.iris.android.androidinterface.model.metrix

data class Options(
        var audioLanguage: String? = null,
        var audioFormat: String? = null,
        var audioMode: String? = null,
        var subtitleLanguage: String? = null,
        var videoFormat: String? = null,

        val screenFormat: String? = null,
        val screenMode: String? = null,
        val screenResolution: String? = null,
)
