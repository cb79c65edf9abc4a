/*
 * Draws primary and secondary progress through a TristateProgressPainter and overlays a thumb
 * drawable centred at the primary position. The styled attributes are kept as a field so
 * drawableStateChanged can pick colors from their state lists on each state change, after init has
 * set the initial values. Setters forward to the painter and invalidate.
 */
package tv.mirada.iris.uiframework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.talletia.iptvclient.android.idmnc.R
import androidx.core.content.ContextCompat
import unnamed.TristateProgressPainter

/**
 * Differences to a normal Android progress bar:
 * - Support for a buffer. This is a partially covered primary progress bar. Imagine youtube player with one bar
 *   for already consumed part of the video (primary) and one bar for additional buffered data (secondary).
 */
class IrisTristateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.IrisProgressBar, 0, 0)

    private val barPainter = TristateProgressPainter(context)
    /**
     * Index 6 gives the thumb; without it, the bundled slider drawable is used.
     */
    private val thumb: Drawable? = attributes.getDrawable(6) ?: ContextCompat.getDrawable(context, R.drawable.progress_bar_slider)
    /**
     * Half the thumb's intrinsic height is used for both axes, so the thumb is drawn square; with
     * no thumb it is 24.
     */
    private val thumbHalfHeight: Int = (thumb?.intrinsicHeight ?: 48) / 2
    private val drawingRect: Rect = Rect()

    var blocked: Boolean = false

    init {
        barPainter.thickness = attributes.getDimensionPixelSize(
            2,
            8
        )
        barPainter.height = attributes.getDimensionPixelSize(
            4,
            15
        )
        barPainter.trackThickness = attributes.getDimensionPixelSize(
            5,
            6
        )
        barPainter.barColor = attributes.getColor(
            3,
            ContextCompat.getColor(context, R.color.primary_companion)
        )
        barPainter.trackColor = attributes.getColor(
            0,
            barPainter.defaultTrackColor()
        )
        barPainter.strokeWidth = attributes.getDimension(
            1,
            3.0f
        )
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // When a state list exists, its color for the current state replaces the one set in init;
        // both lists fall back to primary_companion when no state matches.
        val colorStateList = attributes.getColorStateList(3)
        if (null != colorStateList) {
            val color = colorStateList.getColorForState(
                drawableState,
                ContextCompat.getColor(context, R.color.primary_companion)
            )
            barPainter.barColor = color
        }

        val trackColorStateList = attributes.getColorStateList(0)
        if (null != trackColorStateList) {
            val color = trackColorStateList.getColorForState(
                drawableState,
                ContextCompat.getColor(context, R.color.primary_companion)
            )
            barPainter.trackColor = color
        }

    }

    var max: Float
        get() = barPainter.max
        set(value) {
            barPainter.max = value
            invalidate()
        }

    val thumbPositionInPixels: Int
        get() {
            val position = barPainter.primaryProgress
            val rect = drawingRect
            getDrawingRect(rect)
            val width = rect.width()
            // The progress is clamped to 0..max and scaled to the drawing width, e.g. 150 of max
            // 100 on width 300 gives 300, and 25 gives 75.
            return (position.coerceIn(0f, barPainter.max) * width / barPainter.max).toInt()
        }

    fun setPrimaryProgress(value: Float) {
        barPainter.primaryProgress = value
        invalidate()
    }

    var secondaryProgress: Float
        get() = barPainter.secondaryProgress
        set(value) {
            barPainter.secondaryProgress = value
            invalidate()
        }

    fun setBarColor(color: Int) {
        barPainter.barColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        synchronized(this) {
            getDrawingRect(drawingRect)

            getDrawingRect(barPainter.bounds)
            barPainter.draw(canvas)

            // p is the thumb centre's offset from the left edge, computed without clamping; e.g.
            // 25 of max 100 on width 300 gives 75.
            val p = (drawingRect.width() * barPainter.primaryProgress / barPainter.max).toInt()

            // The thumb takes the view's drawable state, so a state-dependent drawable shows the
            // current state.
            thumb?.state = drawableState
            thumb?.setBounds(
                drawingRect.left + p - thumbHalfHeight,
                drawingRect.centerY() - thumbHalfHeight,
                drawingRect.left + p + thumbHalfHeight,
                drawingRect.centerY() + thumbHalfHeight
            )
            thumb?.draw(canvas)
        }

    }

    fun setProgress(progress: Float) {
        // Has the same effect as setPrimaryProgress.
        setPrimaryProgress(progress)
    }
}
