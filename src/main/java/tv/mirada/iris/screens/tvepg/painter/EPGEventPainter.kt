/*
 * Holds the paints, icons and sizes used to draw event cells. Two helpers scale a drawable to a
 * target height, keep its aspect ratio and draw it. The icons start null and progressWidth starts
 * at zero until they are assigned.
 */
package tv.mirada.iris.screens.tvepg.painter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

import tv.mirada.iris.uiframework.utils.toPxFloat

class EPGEventPainter {
    val backgroundPaint = Paint().apply {
        flags = flags or Paint.SUBPIXEL_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
    val titlePaint = Paint().apply {
        flags = flags or Paint.SUBPIXEL_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
    val timePaint = Paint()
    val progressPaint = Paint()
    val borderPaint = Paint()
    val iconPadding = 8.toPxFloat()
    var recordIcon: Drawable? = null
    var reminderIcon: Drawable? = null
    var liveIcon : Drawable? = null
    val iconSpacing = 5.toPxFloat()
    var progressWidth: Float = 0f
    val iconSize = 18.toPxFloat()
    val borderWidth = 1.toPxFloat()
    var hdIcon: Drawable? = null
    var ratingIcon: Drawable? = null
    var newIcon: Drawable? = null
    var repeatIcon: Drawable? = null
    var subtitleIcon: Drawable? = null
    var audioIcon: Drawable? = null
    var lockIcon: Drawable? = null
    var favouriteIcon: Drawable? = null
    var playIcon: Drawable? = null

    companion object {
        /**
         * Centres the icon horizontally at half of right, so right is treated as a width measured
         * from x 0. For example, a 20x10 drawable with maxHeight 20 scales to width 40, and right
         * 100, top 0 and bottom 40 give bounds 30, 10, 70, 30.
         */
        fun drawCenteredIcon(canvas: Canvas, drawable: Drawable, top: Float, right: Float, bottom: Float, maxHeight: Float) {
            val scale = maxHeight / drawable.intrinsicHeight.toFloat()
            val maxWidth = drawable.intrinsicWidth * scale
            // Horizontal area starts at 0
            val cx = right / 2f
            val cy = top + (bottom-top) / 2f
            drawable.setBounds((cx - maxWidth/2).toInt(), (cy - maxHeight/2).toInt(), (cx + maxWidth/2).toInt(), (cy + maxHeight/2).toInt())
            drawable.draw(canvas)
        }
        /**
         * Puts the icon's left edge at x, centres it vertically on cy and returns its scaled
         * width, which a caller can add to x to place the next icon. For example, a 10x20 drawable
         * at maxHeight 18 comes out 9 wide.
         */
        fun drawIconAtHeight(canvas: Canvas, drawable: Drawable, x: Float, cy: Float, maxHeight: Float): Float {
            val scale = maxHeight / drawable.intrinsicHeight.toFloat()
            val maxWidth = drawable.intrinsicWidth * scale
            drawable.setBounds(x.toInt(), (cy - maxHeight/2).toInt(), (x + maxWidth).toInt(), (cy + maxHeight/2).toInt())
            drawable.draw(canvas)
            return maxWidth
        }
    }
}
