package tv.mirada.iris.android.androidinterface.model

/**
 * What an elements banner shows: standard artwork, or a live/event/channel banner filled in from
 * the viewer's channels.
 */
enum class BannerType {
    STANDARD,
    LIVE,
    EVENT,
    LAST_CHANNEL,
    LAST_WATCHED_CHANNEL,
    MOST_WATCHED
}
