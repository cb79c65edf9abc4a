package tv.mirada.iris.android.player.model

/**
 * Quality figures of the stream being played, read by the player status and debug views.
 */
interface StreamingQualityInfo {
    val width: Int
    val height: Int
    val bitrate: Long
    val downloadedBytes: Long
    val playedDuration: Long
    val bufferedDuration: Long
}
