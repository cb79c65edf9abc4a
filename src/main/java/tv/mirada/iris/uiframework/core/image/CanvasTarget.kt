/*
 * Holds one image state for drawing onto a canvas: a loaded bitmap, a placeholder drawable or an
 * error drawable. The state is set through update, onError or clear. draw uses the first non-null
 * of bitmap, placeholder and error, in that order, clipped to bounds. Each drawable is positioned
 * inside its own bounds rect by its scale type, so callers must size bounds, placeholderBounds and
 * errorBounds before drawing. Every update replaces all three slots, leaving unpassed ones null,
 * and calls onStart, so clear and onError also trigger onStart.
 */
package tv.mirada.iris.uiframework.core.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

import kotlin.math.max
import kotlin.math.min

/**
 * Image target that draws the loaded bitmap, the placeholder or the error drawable onto a canvas
 * instead of into a view
 */
class CanvasTarget(
    private val onStart: () -> Unit,
    val onLoaded: () -> Unit = {},
    private val onFailure: () -> Unit = {},
) {
    // Canvas parameters when drawing
    var placeholderScaleType: ScaleType = ScaleType.FIT_XY
    var errorScaleType: ScaleType = ScaleType.FIT_XY

    // Clip rectangle for every draw and the destination the bitmap is stretched into.
    val bounds: Rect = Rect()
    val placeholderBounds: Rect = Rect()
    val errorBounds: Rect = Rect()

    // The image drawn when waiting for data to load
    private var placeholderDrawable: Drawable? = null

    // The bitmap of the loaded image
    private var bitmap: Bitmap? = null

    // The drawable used when image loading errors
    private var errorDrawable: Drawable? = null

    // Whether the last load failed
    private var isError: Boolean = false
    // Anti-aliasing and bitmap filtering smooth the bitmap when it is scaled into bounds.
    private val paint = Paint().apply {
        flags = flags or Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(bounds)
        val bitmap = this.bitmap
        val placeholder = this.placeholderDrawable
        val error = this.errorDrawable

        if (bitmap != null) {
            // A HARDWARE-config bitmap is not drawn on a software canvas, and in that case neither
            // the placeholder nor the error drawable is drawn instead.
            if (!canvas.isHardwareAccelerated && bitmap.config == Bitmap.Config.HARDWARE) {
            } else {
                // A null source rect draws the whole bitmap, scaled to fill bounds without keeping
                // its aspect ratio.
                canvas.drawBitmap(bitmap, null, bounds, paint)
            }
        } else if (placeholder != null) {
            when (placeholderScaleType) {
                ScaleType.FIT_XY -> {
                    placeholder.bounds = placeholderBounds
                }
                ScaleType.CENTER_CROP -> {
                    placeholder.centerCropBounds(placeholderBounds)
                }
                ScaleType.CENTER_FIT -> {
                    placeholder.fitCenterBounds(placeholderBounds)
                }
            }
            placeholder.draw(canvas)
        } else if (error != null) {
            when (errorScaleType) {
                ScaleType.FIT_XY -> {
                    error.bounds = errorBounds
                }
                ScaleType.CENTER_CROP -> {
                    error.centerCropBounds(errorBounds)
                }
                ScaleType.CENTER_FIT -> {
                    error.fitCenterBounds(errorBounds)
                }
            }
            error.draw(canvas)
        }
        // Undoes the clipRect from the save above so later drawing on the canvas is not clipped.
        canvas.restore()
    }

    // Nulls all three images, so the next draw paints nothing.
    fun clear() {
        isError = false
        update()
    }

    // The error drawable replaces any bitmap and placeholder, so draw shows it. onStart runs
    // inside update before onFailure.
    fun onError(error: Drawable?) {
        isError = true
        update(error = error)
        onFailure()
    }

    // Replaces the bitmap, placeholder and error drawable and notifies onStart
    fun update(
        bitmap: Bitmap? = null,
        placeholder: Drawable? = null,
        error: Drawable? = null
    ) {
        // With the null defaults, a call passing only one image clears the other two.
        this.bitmap = bitmap
        this.placeholderDrawable = placeholder
        this.errorDrawable = error
        onStart()
    }

    companion object {
        // Scales the drawable to cover the bounds, centered
        fun Drawable.centerCropBounds(bounds: Rect) {
            // Uses the larger ratio so the drawable covers the bounds. For example, 200x100 bounds
            // and a 100x100 drawable give scale 2 and 200x200 bounds with dy -50, so 50px overflow
            // on top and bottom, which draw's clipRect cuts off.
            val scale = max(
                bounds.width().toFloat() / intrinsicWidth,
                bounds.height().toFloat() / intrinsicHeight
            )
            val width = (intrinsicWidth * scale).toInt()
            val height = (scale * intrinsicHeight).toInt()
            val dx = (bounds.width() - width) / 2
            val dy = (bounds.height() - height) / 2
            val l = bounds.left + dx
            val t = bounds.top + dy
            setBounds(l, t, width + l, height + t)
        }

        // Scales the drawable to fit inside the bounds, centered
        fun Drawable.fitCenterBounds(bounds: Rect) {
            // Uses the smaller ratio so the whole drawable fits. For example, 200x100 bounds and a
            // 100x100 drawable give scale 1, a 100x100 size and dx 50, centering it horizontally.
            val scale = min(
                bounds.width().toFloat() / intrinsicWidth,
                bounds.height().toFloat() / intrinsicHeight
            )
            val width = (intrinsicWidth * scale).toInt()
            val height = (scale * intrinsicHeight).toInt()
            val dx = (bounds.width() - width) / 2
            val dy = (bounds.height() - height) / 2
            val l = bounds.left + dx
            val t = bounds.top + dy
            setBounds(l, t, width + l, height + t)
        }
    }

    // FIT_XY stretches to the bounds rect, CENTER_CROP fills it and may overflow, CENTER_FIT fits
    // inside it and may leave margins.
    enum class ScaleType {
        FIT_XY,
        CENTER_CROP,
        CENTER_FIT
    }
}
