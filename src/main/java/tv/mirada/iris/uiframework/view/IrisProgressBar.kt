/*
 * Wraps a ProgressIndicator painter that is configured once from styled attributes. The progress,
 * max and bar color setters forward to the painter and invalidate, and drawing hands the view's
 * drawing rect to the painter as its bounds.
 */
package tv.mirada.iris.uiframework.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.talletia.iptvclient.android.idmnc.R
import androidx.core.content.ContextCompat
import unnamed.ProgressIndicator

class IrisProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val progressPainter: ProgressIndicator

    init {
        // Indices refer to entries in R.styleable.IrisProgressBar. The pixel defaults apply when an
        // attribute is absent.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.IrisProgressBar, 0, 0)

        val painter = ProgressIndicator(context)
        painter.thickness = attributes.getDimensionPixelSize(2, 8)
        painter.height = attributes.getDimensionPixelSize(4, 15)
        painter.trackThickness = attributes.getDimensionPixelSize(5, 6)

        val barColor = attributes.getColor(3, ContextCompat.getColor(context, R.color.primary_companion))
        painter.barColor = barColor

        // The default track color comes from the painter, so it is read after the painter exists.
        val trackColor = attributes.getColor(0, painter.defaultTrackColor())
        painter.trackColor = trackColor
        attributes.recycle()

        progressPainter = painter
    }

    var progress: Int
        get() = progressPainter.progress?.toInt() ?: 0
        set(value) {
            progressPainter.progress = value.toFloat()
            invalidate()
        }

    var max: Int
        get() = progressPainter.max.toInt()
        set(value) {
            progressPainter.max = value.toFloat()
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        synchronized(this){
            // getDrawingRect includes the scroll offset, so the painter draws in the visible area.
            getDrawingRect(progressPainter.bounds)
            progressPainter.draw(canvas)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height always comes from the painter's height attribute, whatever the spec says; the
        // width is measured normally.
        setMeasuredDimension(measuredWidth, progressPainter.height)
    }

    fun setBarColor(color: Int) {
        progressPainter.barColor = color
        invalidate()
    }
}
