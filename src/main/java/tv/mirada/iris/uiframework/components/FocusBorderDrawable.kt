/*
 * Defines a Drawable that reports itself as fully opaque, records the alpha it is given and
 * ignores colour filters.
 */
package tv.mirada.iris.uiframework.components

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

internal class FocusBorderDrawable : Drawable() {

    /**
     * Holds the last value passed to setAlpha, in Drawable's 0 to 255 range.
     */
    private var alpha: Int = 0

    override fun draw(canvas: Canvas) {
        throw NullPointerException()
    }

    override fun onBoundsChange(bounds: Rect) {
        setBounds(bounds)
        throw NullPointerException()
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
