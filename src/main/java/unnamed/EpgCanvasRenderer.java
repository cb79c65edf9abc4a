/*
 * Draws one EPG cell onto a canvas for EPGViewImpl, with drawMode choosing what to draw. Mode 0
 * draws a channel cell with its name, mode 1 draws a time-ruler cell with two tick marks and an
 * hour:minute label, and any other value draws a vertical marker. All paints and the text baseline
 * helper come from the owning view, so changing the view's paint fields changes what each renderer
 * draws.
 */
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
    public final int drawMode;
    public final EPGViewImpl epgView;

    public EpgCanvasRenderer(EPGViewImpl epgView, int drawMode) {
        super(4);
        this.drawMode = drawMode;
        this.epgView = epgView;
    }

    @Override
    public final Unit invoke(Canvas canvas, RectF rect, Object value, Boolean selected) {
        if (this.drawMode != 0) {
            if (this.drawMode != 1) {
                float timeStamp = ((Number) value).floatValue();
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                Intrinsics.checkNotNullParameter(rect, "rect");
                // Draws a bar 8 pixels wide, centred value pixels from the cell's left edge and
                // spanning the full height of the cell.
                canvas.drawRect((rect.left + timeStamp) - 4.0f,
                        rect.top, rect.left + timeStamp + 4.0f,
                        rect.bottom, this.epgView.highlightPaint);
                return Unit.INSTANCE;
            }

            int timeStamp = ((Number) value).intValue();
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            Intrinsics.checkNotNullParameter(rect, "rect");
            // Draws two ticks 2 pixels wide: a long one at the left edge that starts at 75% of the
            // height, and a short one at the horizontal middle that starts at 87.5%.
            canvas.drawRect(rect.left, rect.top + rect.height() * 0.75f,
                    rect.left + 2.0f, rect.bottom, this.epgView.placeholderPaint);
            canvas.drawRect(rect.left + rect.width() / 2, rect.top + rect.height() * 0.875f,
                    rect.left + rect.width() / 2 + 2.0f, rect.bottom, this.epgView.placeholderPaint);
            // value is treated as a count of minutes and wrapped to one day; for example, 1505
            // gives hours 25 % 24 = 1 and minutes 5.
            int hours = (timeStamp / 60) % 24;
            int minutes = timeStamp % 60;
            // Minutes are padded to two digits by printing the tens and units separately, so 1505
            // prints "1:05"; hours are not padded.
            String timeStr = hours + ":" + (minutes / 10) + (minutes % 10);
            canvas.drawText(timeStr, rect.left, rect.top +
                    this.epgView.textBaselineOffset(rect.height() / 2,
                            this.epgView.timeTextPaint), this.epgView.timeTextPaint);
            return Unit.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(value, "channel");
        // selected swaps both the outline paint and the text paint.
        canvas.drawRect(rect, selected ? this.epgView.nowBarStrokePaint : this.epgView.channelStrokePaint);
        Paint textPaint2 = selected ? this.epgView.eventTextPaint : this.epgView.channelTextPaint;
        String channelName = value.toString();
        canvas.drawText(channelName, rect.left + 10.0f,
                rect.top + this.epgView.textBaselineOffset(rect.height(), textPaint2), textPaint2);
        // Clipping to the cell keeps the 8-pixel strip at the right edge inside the cell; save and
        // restore undo the clip for later drawing.
        canvas.save();
        canvas.clipRect(rect);
        canvas.drawRect(rect.right - 8.0f, rect.top, rect.right, rect.bottom, this.epgView.placeholderPaint);
        canvas.restore();
        return Unit.INSTANCE;
    }
}
