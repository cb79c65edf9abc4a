/*
 * Same shape as FocusBorderDrawable, except that getOpacity reports TRANSLUCENT, telling the
 * framework the drawable may contain partly transparent pixels.
 */
package tv.mirada.iris.uiframework.components

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

internal class FocusBorderDrawable2 : Drawable() {

    /**
     * Holds the last value passed to setAlpha; colour filters are not stored.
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

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
