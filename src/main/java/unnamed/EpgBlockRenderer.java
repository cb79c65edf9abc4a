package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder;
import tv.mirada.iris.screens.tvepg.view.EPGViewImpl;

// Class: unnamed.EpgBlockRenderer
// Kind: Canvas renderer for EpgView background and event cells.
public final class EpgBlockRenderer extends Lambda<Unit> implements Function6<Canvas, RectF, Object, Object, Object, Object, Unit> {
    /**
     * Selects what is drawn: 0 is the grid background with one line under each visible row, any
     * other value is an event cell.
     */
    public final int drawMode;
    public final EPGViewImpl epgView;

    public EpgBlockRenderer(EPGViewImpl epgView, int drawMode) {
        super(6);
        this.drawMode = drawMode;
        this.epgView = epgView;
    }

    @Override
    public final Unit invoke(Canvas canvas, RectF rect, Object object3, Object object4, Object object5, Object object6) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(rect, "rect");
        if (this.drawMode == 0) {
            // The arguments after the rect are scrollX, scrollY and the first and last (exclusive)
            // visible rows.
            float scrollY = ((Number) object4).floatValue();
            int firstRow = ((Number) object5).intValue();
            int lastRow = ((Number) object6).intValue();
            canvas.drawRect(rect, this.epgView.dimmedPaint);
            float rowHeight = this.epgView.getChannelHeight();
            float top = this.epgView.getTimeBarHeight();
            for (int row = firstRow; row < lastRow; row++) {
                float y = top + rowHeight * (row + 1) - scrollY;
                canvas.drawLine(rect.left, y, rect.right, y, this.epgView.channelStrokePaint);
            }
            return Unit.INSTANCE;
        }

        // The arguments after the rect are the event, whether it is shown, whether it has the focus
        // and how far its start lies left of the grid (its text is moved right by that much).
        EPGEventViewHolder event = (EPGEventViewHolder) object3;
        boolean focused = ((Boolean) object5).booleanValue();
        float offset = ((Number) object6).floatValue();
        Intrinsics.checkNotNullParameter(event, "event");
        Paint fill = focused ? this.epgView.highlightPaint : event.isPast() ? this.epgView.dimmedPaint : this.epgView.placeholderPaint;
        canvas.drawRect(rect, fill);
        canvas.drawRect(rect, focused ? this.epgView.nowBarStrokePaint : this.epgView.channelStrokePaint);
        Paint textPaint = focused ? this.epgView.channelTextPaint : this.epgView.eventTextPaint;
        // The title is clipped to the cell, so a long title never runs into the next event.
        canvas.save();
        canvas.clipRect(rect);
        canvas.drawText(event.getTitle(), rect.left + offset + 10.0f,
                rect.top + this.epgView.textBaselineOffset(rect.height(), textPaint), textPaint);
        canvas.restore();
        return Unit.INSTANCE;
    }
}
