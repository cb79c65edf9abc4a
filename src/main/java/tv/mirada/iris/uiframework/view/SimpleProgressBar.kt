/*
 * Draws a horizontal progress bar onto a caller's Canvas inside bounds, with no View of its own.
 * The filled part starts at the left edge and covers progress / max of the width, and a thinner
 * track fills the rest after a gap; both are centred on the vertical middle of bounds. Nothing is
 * drawn while progress is null.
 */
package tv.mirada.iris.uiframework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.core.content.ContextCompat

import com.talletia.iptvclient.android.idmnc.R

import kotlin.properties.Delegates

import tv.mirada.iris.uiframework.utils.dpToPx


class SimpleProgressBar(context: Context) {

    /**
     * Width starts at zero, so the caller must set left and right before anything visible is
     * drawn; the height fixes the vertical middle.
     */
    val bounds = Rect(0, 0, 0, dpToPx(8))

    var gap = dpToPx(2)
        set

    var progressHeight = dpToPx(4)
        set

    var backgroundHeight = dpToPx(1)
        set

    var max: Float = 100f

    var progress: Float? = null
        set

    /**
     * The observers push later colour changes into the paints; each paint reads the initial value
     * itself.
     */
    private var progressColor: Int by Delegates.observable(ContextCompat.getColor(context, R.color.primary_leanback)) {
        _, _, newValue -> progressPaint.color = newValue
    }

    /**
     * The track starts with the same colour as the filled part.
     */
    private var backgroundColor: Int by Delegates.observable (progressColor) {
        _, _, newValue -> backgroundPaint.color = newValue
    }

    private val progressPaint = Paint().apply {
        color = progressColor
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private val backgroundPaint = Paint().apply {
        color = backgroundColor
        flags = Paint.ANTI_ALIAS_FLAG
    }


    fun draw(canvas: Canvas) {
        progress?.let {  value ->
            val middleProgressY = bounds.height()  / 2f
            val radiusProgressHeight = (progressHeight).toFloat() / 2
            val radiusBackgroundHeight = backgroundHeight.toFloat() / 2
            // Example: width 200, max 100 and progress 25 give 50 px filled; a progress above max
            // runs past the right edge.
            val progressWidth = (bounds.width().toFloat() * value / max)
            val backgroundTop = middleProgressY - (backgroundHeight.toFloat() / 2F)
            val backgroundBottom = middleProgressY + (backgroundHeight.toFloat() / 2F)

            canvas.drawRoundRect(
                bounds.left + 0f,
                bounds.top + middleProgressY - (progressHeight.toFloat() / 2F),
                bounds.left + progressWidth,
                bounds.top + middleProgressY + (progressHeight.toFloat() / 2F),
                radiusProgressHeight, radiusProgressHeight, progressPaint
            )

            // The track is drawn only if room is left past the filled part and the gap; with width
            // 200, gap 4 and 50 filled, it spans 54 to 200.
            if (bounds.width().toFloat() > progressWidth + gap) {
                canvas.drawRoundRect(
                    bounds.left + (progressWidth + gap),
                    bounds.top + backgroundTop,
                    bounds.left + bounds.width().toFloat(),
                    bounds.top + backgroundBottom,
                    radiusBackgroundHeight, radiusBackgroundHeight, backgroundPaint
                )
            }
        }

    }
}
