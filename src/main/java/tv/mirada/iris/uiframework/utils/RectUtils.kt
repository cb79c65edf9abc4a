/*
 * Moves an android.graphics.Rect in place while keeping its width and height, either to a given
 * edge coordinate or to a position derived from a container. The centering and stacking helpers
 * compute a target left or top edge and delegate to the move methods.
 */
package tv.mirada.iris.uiframework.utils

import android.graphics.Rect

/**
 * Collection of utility methods to work with [Rect] (moving, alignment to other [Rect]...).
 */
object RectUtils {

    /**
     * With factor 0.5 the target is the container midpoint: left 0 and right 200 give 100, so a
     * 40-wide rect moves to left 80.
     */
    fun centerInContainer(rect: Rect, containerRect: Rect, xFactor: Float, yFactor: Float) {
        val xCenter = (containerRect.left + containerRect.right) * xFactor
        moveLeftTo((xCenter - rect.width() / 2).toInt(), rect)
        centerVerticallyInContainer(yFactor, rect, containerRect)
    }

    fun centerVerticallyInContainer(factor: Float, rect: Rect, containerRect: Rect) {
        val yCenter = (containerRect.top + containerRect.bottom) * factor
        moveTopTo((yCenter - rect.height() / 2).toInt(), rect)
    }

    fun moveBottomTo(y: Int, rect: Rect) {
        rect.top = rect.top + y - rect.bottom
        rect.bottom = y
    }

    fun moveLeftTo(x: Int, rect: Rect) {
        rect.right = rect.right + x - rect.left
        rect.left = x
    }

    fun moveRightTo(x: Int, rect: Rect) {
        rect.left = rect.left + x - rect.right
        rect.right = x
    }

    fun moveTopTo(y: Int, rect: Rect) {
        rect.bottom = rect.bottom + y - rect.top
        rect.top = y
    }

    /**
     * Vertically stacks [firstRect] and [secondRect] in the given [containerRect].
     */
    fun stackVerticallyCentered(firstRect: Rect, secondRect: Rect, containerRect: Rect) {
        val totalVerticalSpace =
            containerRect.height() - firstRect.height() - secondRect.height()
        // Container top 0 and height 100 with rect heights 20 and 30 give space 50 and margin 25,
        // so the rects span 25–45 and 45–75; taller rects make the margin negative.
        val topMargin = totalVerticalSpace / 2
        moveTopTo(containerRect.top + topMargin, firstRect)
        moveTopTo(firstRect.bottom, secondRect)
    }

}
