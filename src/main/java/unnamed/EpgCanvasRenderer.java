package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import tv.mirada.iris.screens.tvepg.view.EPGViewImpl;

// Class: unnamed.EpgCanvasRenderer
// Kind: Canvas renderer for EpgView channel/time/marker drawing.
public final class EpgCanvasRenderer extends Lambda<Unit> implements Function4<Canvas, RectF, Object, Boolean, Unit> {
    /**
     * Selects what is drawn: 0 is a channel cell, 1 is the time ruler, and any other value draws a
     * marker.
     */
    public final int drawMode;
    public final EPGViewImpl epgView;

    public EpgCanvasRenderer(EPGViewImpl epgView, int i) {
        super(4);
        this.drawMode = i;
        this.epgView = epgView;
    }

    @Override
    public final Unit invoke(Canvas object, RectF object2, Object object3, Boolean object4) {
        // The four arguments are canvas, rect, a value whose meaning depends on drawMode, and a
        // selected flag.
        if (this.drawMode != 0) {
            if (this.drawMode != 1) {
                Canvas canvas = object;
                RectF rect = object2;
                float timeStamp = ((Number) object3).floatValue();
                object4.booleanValue();
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                Intrinsics.checkNotNullParameter(rect, "rect");
                // Draws an 8px-wide bar centred at rect.left plus the offset, so an offset of 100
                // on left 20 spans 116 to 124.
                canvas.drawRect((rect.left + timeStamp) - 4.0f,
                        rect.top, rect.left + timeStamp + 4.0f,
                        rect.bottom, this.epgView.highlightPaint);
                return Unit.INSTANCE;
            }

            Canvas canvas2 = object;
            RectF rect2 = object2;
            int timeStamp2 = ((Number) object3).intValue();
            object4.booleanValue();
            Intrinsics.checkNotNullParameter(canvas2, "canvas");
            Intrinsics.checkNotNullParameter(rect2, "rect");
            // Two 2px ticks: a long one at the left from three-quarters height down, and a short
            // one at mid-width from seven-eighths height down.
            canvas2.drawRect(rect2.left, rect2.top + rect2.height() * 0.75f,
                    rect2.left + 2.0f, rect2.bottom, this.epgView.placeholderPaint);
            canvas2.drawRect(rect2.left + rect2.width() / 2, rect2.top + rect2.height() * 0.875f,
                    rect2.left + rect2.width() / 2 + 2.0f, rect2.bottom, this.epgView.placeholderPaint);
            // The value is minutes; it wraps past a day, so 1505 gives 1:05. The minutes are
            // printed as two digits, the hour unpadded.
            int hours = (timeStamp2 / 60) % 24;
            int minutes = timeStamp2 % 60;
            String timeStr = hours + ":" + (minutes / 10) + (minutes % 10);
            canvas2.drawText(timeStr, rect2.left, rect2.top +
                    this.epgView.textBaselineOffset(rect2.height() / 2,
                            this.epgView.timeTextPaint), this.epgView.timeTextPaint);
            return Unit.INSTANCE;
        }

        Canvas canvas3 = object;
        RectF rect3 = object2;
        boolean selected = object4.booleanValue();
        Intrinsics.checkNotNullParameter(canvas3, "canvas");
        Intrinsics.checkNotNullParameter(rect3, "rect");
        Intrinsics.checkNotNullParameter(object3, "channel");
        canvas3.drawRect(rect3, selected ? this.epgView.nowBarStrokePaint : this.epgView.channelStrokePaint);
        Paint textPaint2 = selected ? this.epgView.eventTextPaint : this.epgView.channelTextPaint;
        String channelName = object3.toString();
        canvas3.drawText(channelName, rect3.left + 10.0f,
                rect3.top + this.epgView.textBaselineOffset(rect3.height(), textPaint2), textPaint2);
        // The clip is confined to the cell between save and restore, so the 8px right-edge strip
        // cannot bleed into neighbours.
        canvas3.save();
        canvas3.clipRect(rect3);
        canvas3.drawRect(rect3.right - 8.0f, rect3.top, rect3.right, rect3.bottom, this.epgView.placeholderPaint);
        canvas3.restore();
        return Unit.INSTANCE;
    }
}
