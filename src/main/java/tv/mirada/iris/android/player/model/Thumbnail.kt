package tv.mirada.iris.android.player.model

import android.graphics.Bitmap

/**
 * One preview image of the stream cut out of a DASH thumbnails tile: the image, how long it
 * covers, where it starts in the stream and its size.
 */
data class Thumbnail(
    val image: Bitmap,
    val duration: Long,
    val position: Long,
    val width: Int,
    val height: Int
)
