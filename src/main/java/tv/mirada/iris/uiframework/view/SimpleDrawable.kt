package tv.mirada.iris.uiframework.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Simple drawable
 *
 * Wraps [drawable] so it can be layout and rendered
 */
class SimpleDrawable(
    val drawable: Drawable?,
    width: Int,
    height: Int
) {

    val bounds = Rect(0, 0, width, height)

    var visible: Boolean = true

    /**
     * Bounds are applied on every draw, so changes to bounds take effect on the next frame.
     */
    fun draw(canvas: Canvas) {
        if (visible) {
            // A null drawable draws nothing while still keeping its bounds.
            drawable?.apply {
                bounds = this@SimpleDrawable.bounds
                draw(canvas)
            }
        }
    }
}
