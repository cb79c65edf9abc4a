/*
 * Leading-margin span that reserves no margin width and, while drawing, moves the canvas sideways
 * only on the layout's last line, and only when that line is ellipsized.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisTrailingSpan implements LeadingMarginSpan {
    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean z) {
        return 0;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        int lineForOffset;
        boolean z2 = false;
        // Only the last line of the layout is shifted
        if (layout == null || paint == null || (lineForOffset = layout.getLineForOffset(i6)) != layout.getLineCount() - 1) {
            return;
        }
        NoOpHeuristicHolder noOpHeuristicHolder = TextDirectionUtils.DEFAULT_HEURISTIC;
        // Lines with no ellipsized characters leave the canvas where it is.
        if (layout.getEllipsisCount(lineForOffset) > 0) {
            z2 = true;
        }
        if (z2) {
            float lineLeft = ComposeUtils2.getLineLeft(layout, lineForOffset, paint);
            // The offset is the sum of the helper's left and right values, so a left of 10 and a
            // right of 40 translate the canvas by 50; a sum of zero leaves it unmoved.
            float lineRight = ComposeUtils2.getLineRight(layout, lineForOffset, paint) + lineLeft;
            if (lineRight != 0.0f) {
                Intrinsics.checkNotNull(canvas);
                canvas.translate(lineRight, 0.0f);
            }
        }
    }
}
