/*
 * Paints the guide background: a strip of timeBarHeight across the top and a cornerRadius-wide
 * block at the channel column edge. It then draws one divider per row from startIndex to endIndex
 * inclusive, offset by scrollY.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Canvas
import android.graphics.RectF

internal class EPGFragmentConfigureEpgClosure9(
    private val fragment: EPGFragment
) : Function6<Canvas, RectF, Any, Float, Int, Int, Unit> {

    override fun invoke(canvas: Canvas, rect: RectF, obj: Any, scrollY: Float, startIndex: Int, endIndex: Int) {

        val painter = fragment.backgroundPainter

        canvas.save()
        painter.let {

            canvas.drawRect(rect.left, rect.top, rect.right, rect.top + it.timeBarHeight, it.linePaint)
            canvas.drawRect(
                rect.left + it.channelColumnWidth,
                rect.top,
                rect.left + it.channelColumnWidth + it.cornerRadius,
                rect.top + it.timeBarHeight,
                it.textPaint
            )

            val translateX = rect.left + it.channelColumnWidth
            val translateY = rect.top + it.timeBarHeight
            // Moves the origin to the grid's top-left corner so rows start at 0; the clip keeps
            // dividers out of the time bar and the channel column.
            canvas.translate(translateX, translateY)
            canvas.clipRect(0.0f, 0.0f, rect.right, rect.bottom)

            for (rowIndex in startIndex..endIndex) {
                val firstR = rowIndex * it.rowHeight
                val secondR = firstR + it.dividerWidth
                val left = 0.0f
                // A row's top is rowIndex times rowHeight minus scrollY, so row 3 with rowHeight
                // 50 and scrollY 20 starts at 130.
                val top = firstR - scrollY
                val right = rect.right
                val bottom = secondR - scrollY

                canvas.drawRect(left, top, right, bottom, it.backgroundPaint)

            }

            // Pairs with the save before the let block, undoing the translation and the clip.
            canvas.restore()
        }
    }

}
