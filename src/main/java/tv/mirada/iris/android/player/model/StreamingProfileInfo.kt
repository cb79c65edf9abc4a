package tv.mirada.iris.android.player.model

/**
 * The profile (bitrate, resolution, codec) of a played audio or video stream; PlayerProfileInfo
 * carries its values as fields.
 */
interface StreamingProfileInfo
