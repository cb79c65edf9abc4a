/*
 * Draws the vertical now bar: the untyped offset is read as a Float, and a bar barWidth wide,
 * centred on rect.left plus that offset, spans the full rectangle height.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Canvas
import android.graphics.RectF
import tv.mirada.iris.screens.tvepg.painter.EPGNowBarPainter

internal class EPGFragmentConfigureEpgClosure8(
    private val fragment: EPGFragment
) : Function4<Canvas, RectF, Any, Boolean, Unit> {
    override fun invoke(canvas: Canvas, rect: RectF, offset: Any, focused: Boolean) {
        val position: Float = (offset as Number).toFloat()
        val painter: EPGNowBarPainter = fragment.nowBarPainter
        val left = rect.left + position
        val barWidth = painter.barWidth
        canvas.drawRect(left - barWidth / 2f, rect.top, left + barWidth / 2f, rect.bottom, painter.paint)
    }

}
