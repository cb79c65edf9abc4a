/*
 * Describes one DASH thumbnail tile by URI, timing, grid counts and size; imageData is mutable and
 * starts as null.
 */
package tv.mirada.iris.android.player.model

import android.graphics.Bitmap
import android.net.Uri

data class DashThumbnailsTile(
        val uri: Uri,
        var imageData: Bitmap? = null,
        val duration: Long,
        val startPosition: Long,
        val verticalThumbnails: Int,
        val horizontalThumbnails: Int,
        val width: Int,
        val height: Int
)
