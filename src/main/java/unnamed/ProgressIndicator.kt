package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * Paints a horizontal progress bar into [bounds]: a track of [trackThickness] across the whole
 * width and, over it, the bar of [thickness] up to [progress] / [max]. Both are centred on the
 * vertical middle of the bounds. A null [progress] paints the track only.
 */
open class ProgressIndicator(context: Context) {

    /** Thickness of the progress bar, in pixels. */
    var thickness: Int = 8

    /** Height the owning view measures to, in pixels. */
    var height: Int = 15

    /** Thickness of the track under the bar, in pixels. */
    var trackThickness: Int = 6

    var barColor: Int = Color.WHITE

    var trackColor: Int = defaultTrackColor()

    var progress: Float? = null

    var max: Float = 100f

    /** Where to paint; the owning view sets it before each [draw]. */
    val bounds: Rect = Rect()

    protected val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /** The track colour used when none is set: white at 30% opacity. */
    fun defaultTrackColor(): Int = Color.argb(77, 255, 255, 255)

    protected fun drawBand(canvas: Canvas, left: Float, right: Float, bandThickness: Int, color: Int) {
        if (right <= left || bandThickness <= 0) return
        val centerY = bounds.exactCenterY()
        paint.color = color
        canvas.drawRect(left, centerY - bandThickness / 2f, right, centerY + bandThickness / 2f, paint)
    }

    /** The x position of [value] on the bar, clamped to the bounds. */
    protected fun positionOf(value: Float): Float {
        if (max <= 0f) return bounds.left.toFloat()
        val fraction = (value / max).coerceIn(0f, 1f)
        return bounds.left + fraction * bounds.width()
    }

    open fun draw(canvas: Canvas) {
        drawBand(canvas, bounds.left.toFloat(), bounds.right.toFloat(), trackThickness, trackColor)
        val current = progress ?: return
        drawBand(canvas, bounds.left.toFloat(), positionOf(current), thickness, barColor)
    }
}
