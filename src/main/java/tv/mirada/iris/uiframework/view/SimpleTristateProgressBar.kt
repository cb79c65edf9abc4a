/*
 * Draws a horizontal pill-shaped progress bar onto a caller-supplied Canvas inside `bounds`,
 * followed by a thin background track that runs to the right edge. The style setters are
 * observable delegates that push new values into the three Paint objects and recompute arcInset,
 * so changes show on the next draw. When progress exceeds secondaryProgress, the bar is outlined
 * up to progress and filled only up to secondaryProgress. Otherwise a solid bar is filled up to
 * secondaryProgress.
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
import tv.mirada.iris.uiframework.utils.dpToPxF

/**
 * ``
 * ___________________________________
 * |_______      |         |         |
 * ``
 *
 * Tri-state progress bar
 */
internal class SimpleTristateProgressBar(context: Context) {
    /**
     * Width starts at zero, so nothing visible is drawn until a caller widens it; the bar is
     * centered vertically in the 8 dp height.
     */
    val bounds = Rect(0, 0, 0, dpToPx(8))

    /**
     * Gap between the end of the bar and the start of the background track.
     */
    private var horizontalPadding: Int = dpToPx(2)
    /**
     * Thickness of the background track; half of it is the track's corner radius.
     */
    private var verticalPadding: Int = dpToPx(1)
    var secondaryProgress: Float = 0f
    var progress: Float = 0f
    var maxProgress: Float = 100f
    /**
     * Changing the stroke width also resizes the outlined bar, because arcInset depends on it.
     */
    var lineWidth: Float by Delegates.observable(dpToPxF(1.5)) { _, _, value ->
        strokePaint.strokeWidth = value
        arcInset = progressHeight - lineWidth
    }

    var progressColor: Int by Delegates.observable(ContextCompat.getColor(context, R.color.primary_leanback)) { _, _, value ->
        strokePaint.color = value
        fillPaint.color = value
    }

    /**
     * Only recomputes arcInset here; the solid-bar branch reads this height directly.
     */
    var progressHeight: Int by Delegates.observable(dpToPx(4)) { _, _, _ ->
        arcInset = progressHeight - lineWidth
    }

    /**
     * Takes the progress color read at construction; later progressColor changes do not update it.
     */
    var backgroundColor: Int by Delegates.observable(progressColor) { _, _, value ->
        backgroundPaint.color = value
    }

    /**
     * Declared after the delegated properties so their initial values can be read; the observers
     * fire only on later assignments.
     */
    private val strokePaint: Paint = Paint().apply {
        color = progressColor
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private val fillPaint: Paint = Paint().apply {
        color = progressColor
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private val backgroundPaint: Paint = Paint().apply {
        color = backgroundColor
    }

    // Height of the outlined bar: the progress height reduced by the stroke width
    var arcInset: Float = progressHeight - lineWidth

    fun draw(canvas: Canvas) {
        val progressLocal = progress
        val secondaryProgressLocal = secondaryProgress
        val localBgPaint = backgroundPaint
        val localDishFillPaint = fillPaint
        val localBounds = bounds

        // Example: width 200 px, max 100, progress 60, secondary 30 gives an outline to x 120,
        // filled only to x 60.
        if (progressLocal > secondaryProgressLocal) {
            // Outlined bar up to the progress, filled only up to the secondary progress
            val centerY = localBounds.height() / 2f
            val adjustedRadiusVertical = arcInset / 2f
            val adjustedRadiusVertical4Advanced = verticalPadding / 2f

            val rectTop = centerY - adjustedRadiusVertical
            val rectBot = centerY + adjustedRadiusVertical

            val left1 = 0f
            val right1 = localBounds.width() * progressLocal / maxProgress
            val adjustedRadiusHorizontal = arcInset / 2f
            val clipLeft1 = 0f
            // maxProgress must be non-zero, since both fractions divide by it.
            val clipRight1 = localBounds.width() * secondaryProgressLocal / maxProgress

            val recTop2 = centerY - adjustedRadiusVertical4Advanced
            val recBot2 = centerY + adjustedRadiusVertical4Advanced

            // Here the track starts past progress; in the other branch it starts past
            // secondaryProgress.
            val left2 = right1 + horizontalPadding
            val right2 = localBounds.width().toFloat()

            canvas.save()
            canvas.translate(localBounds.left.toFloat(), localBounds.top.toFloat())
            canvas.apply {
                save()
                // The clip limits the fill to the secondary fraction; the inner save lets restore
                // drop the clip before the outline is drawn at full length.
                clipRect(clipLeft1, centerY - adjustedRadiusHorizontal, clipRight1, centerY + adjustedRadiusHorizontal)
                drawRoundRect(
                    left1, rectTop, right1, rectBot, adjustedRadiusHorizontal, adjustedRadiusHorizontal, localDishFillPaint
                )
                restore()
                drawRoundRect(
                    left1, rectTop, right1, rectBot, adjustedRadiusHorizontal, adjustedRadiusHorizontal, strokePaint
                )
                // Skipped when the bar plus gap already reaches the right edge.
                if (right2 > left2) {
                    drawRoundRect(left2, recTop2, right2, recBot2, adjustedRadiusVertical4Advanced, adjustedRadiusVertical4Advanced, localBgPaint)
                }
                // Undoes the translation so the caller's canvas state is unchanged.
                restore()
            }
        } else {

            val centerY = localBounds.height() / 2f
            // The solid bar uses the full progressHeight rather than arcInset, so it is taller
            // than the outlined bar by the stroke width.
            val adjustedRadiusVertical = progressHeight / 2f
            val adjustedRadiusHorizontal = progressHeight / 2f
            val adjustedRadiusVertical4Advanced = verticalPadding / 2f

            val rectTop1 = centerY - progressHeight / 2f
            val rectBot1 = centerY + progressHeight / 2f
            val left1 = 0f
            // progress is not read here; the filled bar ends at secondaryProgress.
            val right1 = localBounds.width() * secondaryProgressLocal / maxProgress
            val recTop2 = centerY - adjustedRadiusVertical4Advanced
            val recBot2 = centerY + adjustedRadiusVertical4Advanced
            val left2 = right1 + horizontalPadding
            val right2 = localBounds.width().toFloat()

            // Offsets are added to each coordinate instead of translating the canvas, so no save
            // or restore is needed.
            val translationX = localBounds.left.toFloat()
            val translationY = localBounds.top.toFloat()
            canvas.drawRoundRect(
                left1 + translationX, rectTop1 + translationY, right1 + translationX, rectBot1 + translationY,
                adjustedRadiusVertical, adjustedRadiusHorizontal, localDishFillPaint
            )
            if (right2 > left2) {
                canvas.drawRoundRect(
                    left2 + translationX, recTop2 + translationY, right2 + translationX, recBot2 + translationY,
                    adjustedRadiusVertical4Advanced, adjustedRadiusVertical4Advanced, localBgPaint
                )
            }
        }
    }
}
