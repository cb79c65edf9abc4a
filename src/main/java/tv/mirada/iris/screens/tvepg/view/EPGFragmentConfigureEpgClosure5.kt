/*
 * Draws one channel cell of the guide from a Canvas, a cell rectangle and an untyped channel that
 * is cast to EPGChannelViewHolder, with paints and sizes taken from the fragment's channelPainter.
 * All drawing is clipped to the cell inside one save/restore pair. The cell gets either a plain
 * rectangle or a scaled drawable, then the holder's logoUrl text, a strip at the right edge and
 * the holder's logoCanvas. A hint drawable is added for selected holders when the fragment,
 * CapabilityDecisions and view.displayTime allow it.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Canvas
import android.graphics.RectF
import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder
import tv.mirada.iris.uiframework.core.CapabilityDecisions

internal class EPGFragmentConfigureEpgClosure5(
    private val fragment: EPGFragment,
    private val view: EPGViewImpl
) : Function4<Canvas, RectF, Any, Boolean, Unit> {
    override fun invoke(canvas: Canvas, rect: RectF, channel: Any, focused: Boolean) {
        val radius: Float
        val painter = fragment.channelPainter
        val holder = channel as EPGChannelViewHolder
        // All three conditions must hold; displayTime.first is read as a Number and must be
        // strictly above 60, so exactly 60 hides the hint.
        val showHint = fragment.gridCapable && CapabilityDecisions.getDefault().showCatchupGuideArrowHint && ((view.displayTime.first as Number).toInt() > 60)
        canvas.save()
        canvas.clipRect(rect)
        if (holder.channel == null) {
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, painter.linePaint)
        } else {
            val d = if (holder.hasLogo) painter.logoDrawable else painter.selectedDrawable
            // Restores before the early return so the save above stays balanced; with no drawable,
            // nothing else in the cell is drawn.
            if (d == null) { canvas.restore(); return }
            // The drawable is scaled to a height of subtitleTextSize while its aspect ratio is
            // kept: an intrinsic 40x20 drawable with subtitleTextSize 30 gets a width of 30 / 20 *
            // 40 = 60.
            d.setBounds(
                (rect.left + painter.nameTextSize).toInt(),
                (rect.top + painter.numberTextSize).toInt(),
                ((rect.left + painter.nameTextSize) + (painter.subtitleTextSize / d.intrinsicHeight.toFloat() * d.intrinsicWidth)).toInt(),
                (rect.top + painter.numberTextSize + painter.subtitleTextSize).toInt()
            )
            d.draw(canvas)
        }

        val textX = rect.left + painter.rowPadding
        val baseline = rect.top + painter.iconSize
        val ascent = painter.iconPaint
        // baseline + (f - radius) equals baseline + (badgeSize - descent - ascent) / 2, which
        // centres the text's ascent-to-descent span inside a band of badgeSize that starts at
        // rect.top + iconSize.
        val f = (painter.badgeSize + (ascent.fontMetrics.descent - ascent.fontMetrics.ascent)) / 2.0f
        radius = ascent.fontMetrics.descent
        val str = holder.logoUrl
        val dividerPaint = painter.dividerPaint
        canvas.drawText(str, textX, baseline + (f - radius), ascent)
        canvas.drawRect(rect.right - painter.logoPadding, rect.top, rect.right, rect.bottom, dividerPaint)

        val rightMostOffSet = painter.iconRightOffset
        val iconHeight = painter.iconHeight
        val iconHeightFloat = iconHeight.toFloat()

        // The same square of side iconHeight, iconRightOffset in from the right edge and centred
        // vertically, is written into the bounds, placeholderBounds and errorBounds objects in
        // place before features.draw. For rect.top 100, height 80 and iconHeight 40, top is 120
        // and bottom is 160.
        val features = holder.logoCanvas
        var target = features.bounds
        target.right = rect.right.toInt() - rightMostOffSet
        target.top = (rect.top + (rect.height() - iconHeightFloat) / 2.0f).toInt()
        target.bottom = target.top + iconHeight
        target.left = (target.right - iconHeight)

        target = features.placeholderBounds
        target.right = rect.right.toInt() - rightMostOffSet
        target.top = (rect.top + (rect.height() - iconHeightFloat) / 2.0f).toInt()
        target.bottom = target.top + iconHeight
        target.left = (target.right - iconHeight)

        target = features.errorBounds
        target.right = rect.right.toInt() - rightMostOffSet
        target.top = (rect.top + (rect.height() - iconHeightFloat) / 2.0f).toInt()
        target.bottom = target.top + iconHeight
        target.left = (target.right - iconHeight)
        features.draw(canvas)

        if (showHint && holder.isSelected) {
            painter.focusDrawable?.let { hintDrawable ->
                val hintSize = painter.favouriteSize
                val centerY = rect.centerY()
                val intrinsicHeight = hintDrawable.intrinsicHeight.toFloat()

                val hintRight = rect.right - painter.dividerHeight
                // The width keeps the hint's aspect ratio at a height of favouriteSize; the
                // drawable is centred on the cell's vertical middle.
                val hintWidth = (hintSize / intrinsicHeight) * hintDrawable.intrinsicWidth
                val hintTop = centerY - hintSize / 2.0f
                val hintBottom = centerY + hintSize / 2.0f
                hintDrawable.setBounds((hintRight - hintWidth).toInt(), hintTop.toInt(), hintRight.toInt(), hintBottom.toInt())
                hintDrawable.draw(canvas)
            }
        }

        canvas.restore()
    }
}
