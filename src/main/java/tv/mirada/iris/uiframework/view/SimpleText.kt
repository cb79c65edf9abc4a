/*
 * Lays out a string with a StaticLayout and draws it on a caller's Canvas at bounds, followed by
 * endDrawables on the last line. updateLayout builds the layout and resizes bounds to fit it. draw
 * then places each drawable after the right edge of the last line. Changing endDrawables or bounds
 * does not trigger a new layout; updateLayout must be called afterwards.
 */
package tv.mirada.iris.uiframework.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

import tv.mirada.iris.uiframework.utils.RectUtils

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Simple text
 *
 * Layouts and draws its [text], followed by its end drawables.
 */
class SimpleText(
    text: String?,
    private val paint: TextPaint,
    private val maxLines: Int = 0,
    private val lineSpacingMultiplier: Float = 1f,
    private val drawableSpacing: Int = 0,
    var endDrawables: List<Drawable> = listOf()
) {


    /**
     * Only a changed value triggers a new layout.
     */
    var text = text
        set(value) {
            if (field != value) {
                field = value

                updateLayout()
            }
        }

    private var layout: StaticLayout? = null

    val bounds: Rect = Rect(0, 0, 0, 0)

    private val lastLineBounds: Rect = Rect()

    private val drawableBounds: Rect = Rect()


    init {
        updateLayout()
    }

    /**
     * Once bounds has a non-zero width, that width is reused, so a single-line text keeps its
     * first measured width across later text changes.
     */
    fun updateLayout() {
        var layout: StaticLayout? = null
        // With nothing to show, the layout is cleared and draw returns early.
        if (text.isNullOrEmpty() && endDrawables.isEmpty()) {
            this.layout = null
        } else {
            val text = this.text ?: ""
            // Without a set width, the width is measured from the text, which is only done for a single line
            val layoutWidth =
                if (bounds.width() != 0) bounds.width() else if (maxLines == 1) ceil(paint.measureText(
                    text
                ))
                    .toInt().plus(endDrawables.sumOf { it.bounds.width() } + drawableSpacing * endDrawables.size)
                    .also { bounds.right += it } else {
                    // With more than one line allowed (or maxLines 0) and no width, there is
                    // nothing to size against, so nothing will be drawn.
                    this.layout = null
                    return
                }

            // Reserve room for the end drawables on the last line
            val innerMargins = IntArray(maxLines)
            // maxLines 0 has no last line slot, so nothing is reserved then.
            if (maxLines > 0) innerMargins[maxLines - 1] = endDrawables.sumOf { it.bounds.width() } + drawableSpacing * endDrawables.size

            layout =
                buildLayout(text, paint, layoutWidth, lineSpacingMultiplier, maxLines, innerMargins)

            val finalInnerMargin = innerMargins.maxOrNull()
            if (maxLines > 0 && layout.lineCount < maxLines && finalInnerMargin != null && finalInnerMargin > 0) {
                if (layout.getLineRight(layout.lineCount - 1) + finalInnerMargin > layoutWidth) {
                    innerMargins[layout.lineCount - 1] = finalInnerMargin

                    layout = buildLayout(
                        text, paint, layoutWidth, lineSpacingMultiplier, maxLines, innerMargins
                    )
                }
            }

            // draw places the drawables against this box and right edge of the last line.
            layout.getLineBounds(layout.lineCount - 1, lastLineBounds)

            lastLineBounds.right = layout.getLineRight(layout.lineCount - 1).roundToInt()

            bounds.bottom = bounds.top + layout.height
            bounds.right = bounds.left + layout.width
        }
        this.layout = layout
    }

    fun draw(canvas: Canvas) {
        val layout = this.layout ?: return
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        layout.draw(canvas)
        // Example: spacing 4 and a last line ending at 100 place drawables 10 and 12 wide at 104
        // and 118; with no text the first drawable starts at 0.
        var currentRight = if (text.isNullOrEmpty()) 0 else drawableSpacing
        endDrawables.forEach {
            it.copyBounds(drawableBounds)

            RectUtils.centerVerticallyInContainer(0.5f, drawableBounds, lastLineBounds)
            RectUtils.moveLeftTo(lastLineBounds.right + currentRight, drawableBounds)

            // Each drawable keeps its placed bounds, so its width is unchanged for the next
            // layout.
            it.bounds = drawableBounds
            it.draw(canvas)
            currentRight += it.bounds.width() + drawableSpacing
        }
        canvas.restore()
    }

    companion object {
        private fun buildLayout(
            text: String, paint: TextPaint, width: Int,
            lineSpacingMultiplier: Float, maxLines: Int,
            innerMargins: IntArray
        ): StaticLayout {
            // Text past maxLines is ellipsized at the end, and no font padding is added.
            return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setIncludePad(false)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIndents(null, innerMargins)
                .setLineSpacing(0f, lineSpacingMultiplier)
                .build()
        }
    }

}
