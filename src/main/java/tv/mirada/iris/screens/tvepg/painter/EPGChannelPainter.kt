/*
 * Holds the paints, drawables and pixel sizes used to draw the guide's channel column. Every size
 * is a val fixed when the painter is built, while the three drawables can be swapped later.
 */
package tv.mirada.iris.screens.tvepg.painter

import android.graphics.Paint
import android.graphics.drawable.Drawable

import tv.mirada.iris.uiframework.utils.toPx
import tv.mirada.iris.uiframework.utils.toPxFloat

class EPGChannelPainter {
    /**
     * ORs the subpixel-text and anti-alias flags into the paint's existing flags rather than
     * replacing them.
     */
    val iconPaint = Paint().apply {
        flags = flags or Paint.SUBPIXEL_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
    val textPaint = Paint()
    val linePaint = Paint()
    /**
     * Null until assigned, so the drawing code must handle a missing logo, selection or focus
     * drawable.
     */
    var logoDrawable: Drawable? = null
    var selectedDrawable: Drawable? = null
    var focusDrawable: Drawable? = null
    val logoPadding = 2.toPx
    val logoSize = 32.toPx
    /**
     * Also used as iconHeight, so changing this value resizes the logo's square as well.
     */
    val logoHeight = 55.toPx
    val nameTextSize = 19.toPxFloat()
    val numberTextSize = 30.toPxFloat()
    val subtitleTextSize = 18f.toPxFloat()
    val rowPadding = 76.toPx
    val iconSize = 29.toPxFloat()
    val badgeSize = 20.toPxFloat()
    val ratingTextSize = 30.toPxFloat()
    val favouriteSize = 22.toPxFloat()
    val dividerHeight = 10.toPxFloat()
    /** The column's right divider is drawn in the line colour. */
    val dividerPaint: Paint get() = linePaint
    /** The logo's square, inset from the right of the channel column. */
    val iconHeight = logoHeight
    val iconRightOffset = 16.toPx
}
