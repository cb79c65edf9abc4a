/*
 * Draws one time-axis slot. The untyped time is cast to an Int position, and the slot is filled
 * with majorTickPaint. The presenter's time for that position is formatted and drawn, and ticks
 * are drawn at the left edge and at the centre.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Canvas
import android.graphics.RectF
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.format.FormatterFactory

internal class EPGFragmentConfigureEpgClosure7(
    private val fragment: EPGFragment
) : Function4<Canvas, RectF, Any, Boolean, Unit> {
    override fun invoke(canvas: Canvas, rect: RectF, time: Any, focused: Boolean) {
        val position = (time as Number).toInt()
        val axisPainter = fragment.timeAxisPainter
        val epgPresenter = axisPainter.presenter
        val seconds = epgPresenter.minutesFromStart(epgPresenter.getCurrentTime())
        // Integer division compares positions in blocks of 60. Position 125 against a current
        // value of 70 gives 2 - 1 = 1, so linePaint is used; only earlier blocks use textPaint.
        val hourDelta = position / 60 - seconds / 60
        val paint = if (hourDelta < 0) axisPainter.textPaint else axisPainter.linePaint
        val tickWidth = axisPainter.majorTickPaint
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, tickWidth)
        val currentTime = epgPresenter.getTimeAt(position)
        val timeText: String = FormatterFactory.timeFormatter().format(currentTime)
        // The baseline sits one text height (descent minus ascent) plus 1 dp below the slot top.
        canvas.drawText(timeText, rect.left + axisPainter.labelOffset, rect.top + paint.fontMetrics.descent - paint.fontMetrics.ascent + dpToPx(1), paint)
        val f = axisPainter.minorTickHeight
        val top = rect.bottom - axisPainter.labelSize
        val left = rect.left
        val bottom = rect.bottom
        val tickPaint = axisPainter.minorTickPaint
        canvas.drawRect(left - f, top, left, bottom, tickPaint)
        canvas.drawRect(rect.centerX() - f, rect.bottom - axisPainter.middleTickHeight, rect.centerX(), rect.bottom, tickPaint)
    }
}
