package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * A [ProgressIndicator] with a buffer: the track, then the secondary (buffered) part up to
 * [secondaryProgress] in the bar colour at half opacity, then the primary part up to
 * [primaryProgress]. The track is outlined with a stroke of [strokeWidth] pixels.
 */
class TristateProgressPainter(context: Context) : ProgressIndicator(context) {

    var primaryProgress: Float = 0f

    var secondaryProgress: Float = 0f

    /** Width of the track's outline, in pixels; 0 draws none. */
    var strokeWidth: Float = 3f

    private val outlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    override fun draw(canvas: Canvas) {
        val left = bounds.left.toFloat()
        drawBand(canvas, left, bounds.right.toFloat(), trackThickness, trackColor)
        if (strokeWidth > 0f && trackThickness > 0) {
            val centerY = bounds.exactCenterY()
            outlinePaint.color = trackColor
            outlinePaint.strokeWidth = strokeWidth
            canvas.drawRect(left, centerY - trackThickness / 2f, bounds.right.toFloat(), centerY + trackThickness / 2f, outlinePaint)
        }
        val bufferedColor = Color.argb(Color.alpha(barColor) / 2, Color.red(barColor), Color.green(barColor), Color.blue(barColor))
        drawBand(canvas, left, positionOf(secondaryProgress), thickness, bufferedColor)
        drawBand(canvas, left, positionOf(primaryProgress), thickness, barColor)
    }
}
