/*
 * Enumerates 23 image kinds, used with ImageSize to look up dimensions; reordering entries changes
 * their ordinals.
 */
package tv.mirada.iris.android.androidinterface.model

enum class ImageType {
    POSTER,
    BIG_POSTER,
    JUMBO_POSTER,
    SNAPSHOT,
    REDUCED_SNAPSHOT,
    BIG_SNAPSHOT,
    JUMBO_SNAPSHOT,
    SQUARE,
    BIG_SQUARE,
    CIRCLE,
    BIG_CIRCLE,
    BACKGROUND,
    LOGO,
    NOTIFICATION,
    AD_SLIDER,
    AD_INLINE,
    AD_FULLSCREEN,
    AVATAR,
    VERTICAL_POSTER_MEDIUM,
    VERTICAL_POSTER_SMALL,
    SNAPSHOT_DEFAULT,
    SNAPSHOT_MEDIUM,
    SNAPSHOT_SMALL
}
