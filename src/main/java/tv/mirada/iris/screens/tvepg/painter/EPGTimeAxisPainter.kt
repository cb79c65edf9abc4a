/*
 * Holds the paints and pixel sizes for the guide's time axis. It has three tick heights: major 7,
 * middle 4 and minor 1, each converted to pixels.
 */
package tv.mirada.iris.screens.tvepg.painter

import android.graphics.Paint

import tv.mirada.iris.screens.tvepg.EPGContract
import tv.mirada.iris.uiframework.utils.toPx

class EPGTimeAxisPainter(val presenter: EPGContract.Presenter) {
    /**
     * Only the line and text paints get the anti-alias and subpixel flags; the two tick paints
     * keep the Paint defaults.
     */
    val linePaint = Paint().apply {
        flags = flags or Paint.SUBPIXEL_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
    val textPaint = Paint().apply {
        flags = flags or Paint.SUBPIXEL_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
    val majorTickPaint = Paint()
    val minorTickPaint = Paint()
    val majorTickHeight = 7.toPx
    val minorTickHeight = 1.toPx
    /** The half-period tick, shorter than the label cell's left tick. */
    val middleTickHeight = 4.toPx
    val labelOffset = 13.toPx
    val labelSize = 7.toPx
}
