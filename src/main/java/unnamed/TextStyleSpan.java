/*
 * A metric-affecting span that makes the same TextPaint change for measuring and for drawing, so
 * the laid-out text matches the drawn text. The mode chooses between shifting the baseline and
 * skewing the text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Mode 0 shifts the baseline by a fraction of the ascent; other modes add to the text skew.
 */
public final class TextStyleSpan extends MetricAffectingSpan {
    public final int mode;
    public final float scaleFactor;

    public TextStyleSpan(float factor, int mode) {
        this.mode = mode;
        scaleFactor = factor;
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "textPaint");
                // Paint ascent is negative, so a positive factor moves the baseline up. For
                // example, ascent -20 with factor 0.33 gives -6.6, which Math.ceil turns into -6.
                // The value is added to any existing shift, so nested spans accumulate.
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * scaleFactor);
                break;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "textPaint");
                // The factor is added to the current skew rather than replacing it, so stacked
                // spans combine their skews.
                textPaint.setTextSkewX(textPaint.getTextSkewX() + scaleFactor);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "textPaint");
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * scaleFactor);
                break;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "textPaint");
                textPaint.setTextSkewX(textPaint.getTextSkewX() + scaleFactor);
        }
    }
}
