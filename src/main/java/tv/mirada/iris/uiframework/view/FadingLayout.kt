/*
 * Draws the children into an offscreen layer and then masks that layer with a linear gradient, so
 * the content fades out along one axis. The gradient shader is built lazily on the first draw from
 * the current size, fadeSize or fadeStart, and the color and position arrays, and is then reused.
 * onSizeChanged clears it when the length along the fade axis changes, so the next draw rebuilds
 * it. Attributes are read only once, at construction.
 */
package tv.mirada.iris.uiframework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.EnumUtils
import com.talletia.iptvclient.android.idmnc.R

/** A [FrameLayout] that fades its content with a gradient along its vertical or horizontal axis.  */
class FadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    // 1 = vertical, 2 = horizontal
    private var orientation: Int = 1

    /**
     * DST_IN keeps the layer's pixels scaled by the gradient's alpha: opaque colors keep the
     * content and transparent ones erase it.
     */
    private val fadePaint = Paint()
    private val bounds = Rect()

    /**
     * Colors and positions go to LinearGradient as a pair, and it requires both arrays to have
     * equal length; the defaults run from opaque at the start to transparent at 85%.
     */
    private var gradientColors: IntArray = intArrayOf(Color.BLACK, Color.TRANSPARENT)
    private var gradientPositions = floatArrayOf(0f, 0.85f)

    private var fadingEnabled = true

    private var fadeSize = 0f
    private var fadeStart = 0f

    init {
        fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.FadingLayout,
                    0,
                    0
            )

            // Attribute indices refer to entries in R.styleable.FadingLayout. fadeStart is a
            // fraction of the axis length.
            fadeSize = a.getDimension(0, fadeSize)
            fadeStart = a.getFloat(1, fadeStart)

            orientation = EnumUtils.values(2)[a.getInt(4, 0)]

            val colorsString = a.getString(2)
            val positionsString = a.getString(3)

            gradientColors = if (colorsString != null) {
                // Segments are not trimmed, and any that Color.parseColor rejects are dropped,
                // e.g. "#000000,oops,#00000000" yields two colors.
                colorsString.split(",")
                        .mapNotNull { segment ->
                            try {
                                Color.parseColor(segment)
                            } catch (throwable: Throwable) {
                                null
                            }

                        }
                        .toList()
                        .toIntArray()
            } else {
                gradientColors
            }

            gradientPositions = if (positionsString != null) {
                positionsString.split(",")
                        .mapNotNull { segment -> segment.toFloatOrNull() }
                        .toFloatArray()
            } else {
                gradientPositions
            }

            a.recycle()
        }
    }

    /** Enables/disables the fading effect.  */
    fun setFadingEnabled(enabled: Boolean) {
        // No invalidate happens here, so the change shows on the next draw.
        fadingEnabled = enabled
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!fadingEnabled) {
            super.dispatchDraw(canvas)
            return
        }

        val fadePaint = fadePaint
        if (fadePaint.shader == null) {
            val axisLength = if (orientation == 1) height else width
            // The gradient starts at offset and ends at the far edge; e.g. height 400 with
            // fadeSize 100 gives 300, and a nonzero fadeStart overrides that, so 0.25 gives 400 *
            // 0.75 = 300.
            var offset = if (fadeSize <= 0f) 0f else axisLength - fadeSize
            if (fadeStart != 0f) {
                offset = axisLength * (1 - fadeStart)
            }

            // CLAMP extends the first color before offset, so with the defaults everything above
            // or left of offset stays fully visible.
            when (EnumUtils.ordinalOf(orientation)) {
                0 -> fadePaint.shader = LinearGradient(
                        0f,
                        offset,
                        0f,
                        height.toFloat(),
                        gradientColors,
                        gradientPositions,
                        Shader.TileMode.CLAMP
                )

                1 -> fadePaint.shader = LinearGradient(
                        offset,
                        0f,
                        width.toFloat(),
                        0f,
                        gradientColors,
                        gradientPositions,
                        Shader.TileMode.CLAMP
                )
            }

            // This sets bounds to the whole view, and it is refreshed only when the shader is
            // rebuilt.
            bounds[0, 0, width] = height
        }

        // saveLayer isolates the children so DST_IN masks only them and not what was drawn
        // beneath; restoreToCount composites the result back.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        canvas.drawRect(bounds, fadePaint)
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val fadePaint = fadePaint
        when (EnumUtils.ordinalOf(orientation)) {
            0 -> if (h != oldh) {
                fadePaint.shader = null
            }

            1 -> if (w != oldw) {
                fadePaint.shader = null
            }
        }
    }
}
