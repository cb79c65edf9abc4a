/*
 * Draws one programme cell of the guide from an untyped event cast to EPGEventViewHolder, with
 * paints, icons and sizes taken from the fragment's eventPainter. It first maps
 * holder.startPosition to one of the painter's icons and stores the result in painter.liveIcon,
 * which the later drawing reads. Inside a save/restore pair translated to the cell, it draws
 * borders chosen by isLive and isSelected. It then draws either a truncated title followed by
 * icons, or, for narrow cells, stacked centred icons. A parental-control check dims the icons and
 * picks the title paint.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Canvas
import android.graphics.RectF
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder
import tv.mirada.iris.screens.tvepg.painter.EPGEventPainter

internal class EPGFragmentConfigureEpgClosure6(private val fragment: EPGFragment) : Function6<Canvas, RectF, Any, Boolean, Boolean, Float, Unit> {

    override fun invoke(canvas: Canvas, rect: RectF, event: Any, shown: Boolean, focused: Boolean, floatValue: Float) {
        val painter = fragment.eventPainter
        val holder = event as EPGEventViewHolder
        // floatValue shifts the content to the right and is also counted into reservedWidth below.
        val contentOffset = floatValue + painter.iconPadding
        val width = rect.width()
        val height = rect.height()

        // Passes the event's content and the event itself, with nulls dropped; a null event leaves
        // the check with no assets.
        val parentalControlAsset = AndroidIrisInterface.getParentalControl().checkAssets(*listOfNotNull(holder.event?.content, holder.event).toTypedArray()).isBlocked

        with(holder) {
            // Any resource id not listed, including 0, yields null; assigning null also replaces
            // whatever an earlier call left in liveIcon.
            when (startPosition) {
                R.drawable.icon_recording_status_double_conflict -> painter.ratingIcon
                R.drawable.icon_recording_status_future -> painter.audioIcon
                R.drawable.icon_recording_status_ongoing -> painter.favouriteIcon
                R.drawable.icon_recording_status_error -> painter.subtitleIcon
                R.drawable.icon_recording_status_double_future -> painter.newIcon
                R.drawable.icon_recording_status_double_ongoing -> painter.repeatIcon
                R.drawable.icon_recording_status_new -> painter.lockIcon
                R.drawable.icon_recording_status_conflict -> painter.hdIcon
                R.drawable.icon_edit_mode_protect -> painter.playIcon
                else -> null
            }
        }.also { painter.liveIcon = it }

        canvas.save()
        // Shifting left by borderWidth places the border drawn at x 0 just left of the cell; all
        // later coordinates are relative to this origin.
        canvas.translate(rect.left - painter.borderWidth, rect.top)
        with(painter) {
            if (holder.isLive) {
                canvas.drawRect(borderWidth, borderWidth, width, height, borderPaint)
                canvas.drawRect(0f, 0f, width, borderWidth, progressPaint)
                canvas.drawRect(0f, borderWidth, borderWidth, height, progressPaint)
            } else {
                when {
                    // A selected cell gets a four-sided frame in timePaint that extends
                    // borderWidth past width and height.
                    holder.isSelected -> {
                        canvas.drawRect(0f, 0f, width + borderWidth, borderWidth, timePaint)
                        canvas.drawRect(0f, height, width + borderWidth, height + borderWidth, timePaint)
                        canvas.drawRect(0f, borderWidth, borderWidth, height, timePaint)
                        canvas.drawRect(width, borderWidth, width + borderWidth, height, timePaint)
                    }
                    else -> {
                        // Otherwise only the top and left edges are drawn.
                        canvas.drawRect(0f, 0f, width, borderWidth, progressPaint)
                        canvas.drawRect(0f, borderWidth, borderWidth, height, progressPaint)
                    }
                }
            }
        }

        // Reserves padding on both sides, one icon slot when isPast, another when startPosition is
        // non-zero, plus contentOffset. With iconPadding 4, iconSpacing 2, iconSize 16,
        // contentOffset 10 and both flags set, the total is 8 + 18 + 18 + 10 = 54.
        var reservedWidth = painter.iconPadding * 2.0f + if (holder.isPast) painter.iconSpacing + painter.iconSize else 0f
        if (holder.startPosition != 0) {
            reservedWidth += (painter.iconSpacing + painter.iconSize)
        }
        reservedWidth += contentOffset

        val text = holder.title
        // breakText returns how many leading characters fit in the width left after reservedWidth,
        // measured with backgroundPaint.
        val breakText = painter.backgroundPaint.breakText(text, true, width - reservedWidth, null)
        // A fully fitting title is kept as is, and fewer than 3 fitting characters drop the title
        // altogether. Otherwise the title is cut to the fitting count and "..." is appended, so a
        // 20-character title with 12 fitting becomes its first 12 characters plus "...".
        val str: String? = if (breakText == text.length) {
            text
        } else if (breakText < 3) {
            null
        } else {
            text.dropLast(text.length - breakText) + "..."
        }

        // holder.width chooses between the inline title-and-icons layout and the narrow
        // stacked-icon layout.
        if (holder.width > 15) {
            painter.titlePaint.setFakeBoldText(false)
            val progressWidth = painter.progressWidth
            val centerBaseline = (height + progressWidth) / 2.0f
            val iconTop = centerBaseline - (progressWidth / 2.0f)
            val textEnd: Float
            if (str != null) {
                // Live or blocked events are drawn with titlePaint and others with
                // backgroundPaint; the text end is measured with backgroundPaint in both cases.
                if (!holder.isLive && !parentalControlAsset) {
                    canvas.drawText(str, contentOffset, centerBaseline - painter.backgroundPaint.fontMetrics.descent, painter.backgroundPaint)
                } else {
                    canvas.drawText(str, contentOffset, centerBaseline - painter.backgroundPaint.fontMetrics.descent, painter.titlePaint)
                }
                textEnd = contentOffset + painter.backgroundPaint.measureText(str)
            } else {
                textEnd = contentOffset
            }
            // Icons follow the text only when the reserved width is less than the cell width.
            if (reservedWidth < width) {
                var left = textEnd
                if (holder.isPast) {

                    val drawable = painter.reminderIcon

                    if (drawable != null) {
                        // The return value of drawIconAtHeight plus spacing advances left, so
                        // liveIcon is drawn after the reminder icon.
                        left += EPGEventPainter.drawIconAtHeight(canvas, drawable, left + painter.iconSpacing, iconTop, painter.iconSize) + painter.iconSpacing
                    }
                }

                painter.liveIcon?.let {
                    EPGEventPainter.drawIconAtHeight(canvas, it, left + painter.iconSpacing, iconTop, painter.iconSize)
                }
            }
        } else {

            painter.recordIcon?.let {
                // With a second icon to show, recordIcon is centred on the one-third height line,
                // and the reminder icon (when isPast) or liveIcon is centred on the two-thirds
                // line.
                if (holder.isPast || painter.liveIcon != null) {
                    val y = rect.height() / 3.0f

                    // Alpha 64 out of 255 dims icons for blocked events; alpha is set before every
                    // draw because a drawable keeps its last alpha.
                    it.alpha = if (parentalControlAsset) 64 else 255
                    val left = rect.width()
                    EPGEventPainter.drawCenteredIcon(
                        canvas,
                        it,
                        y - (painter.iconSize / 2.0f),
                        left,
                        y + (painter.iconSize / 2.0f),
                        painter.iconSize
                    )
                    if (holder.isPast) {
                        painter.reminderIcon?.let {
                            it.alpha = if (parentalControlAsset) 64 else 255
                            val reminderLeft = rect.width()
                            EPGEventPainter.drawCenteredIcon(
                                canvas,
                                it,
                                (y * 2.0f) - (painter.iconSize / 2.0f),
                                reminderLeft,
                                (y * 2.0f) + (painter.iconSize / 2.0f),
                                painter.iconSize
                            )
                        }
                    } else {
                        painter.liveIcon?.let {
                            it.alpha = if (parentalControlAsset) 64 else 255
                            val liveLeft = rect.width()
                            EPGEventPainter.drawCenteredIcon(
                                canvas,
                                it,
                                (y * 2.0f) - (painter.iconSize / 2.0f),
                                liveLeft,
                                (y * 2.0f) + (painter.iconSize / 2.0f),
                                painter.iconSize
                            )
                        }
                    }
                } else {
                    // Drawn alone, recordIcon is centred over the whole cell height.
                    it.alpha = if (parentalControlAsset) 64 else 255
                    EPGEventPainter.drawCenteredIcon(
                        canvas,
                        it,
                        0.0f,
                        rect.width(),
                        rect.height(),
                        painter.iconSize
                    )
                }
            }
        }
        // Matches the save at the start, undoing the translation.
        canvas.restore()
    }
}
