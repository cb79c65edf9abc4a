package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * A span that adjusts the line height to a fixed value.
 *
 * @param lineHeight The fixed line height value to set.
 */
public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Scales the font metrics so that the line is {@code lineHeight} pixels tall.
     *
     * @param text The text to be drawn with this line height.
     * @param start The start index of the line.
     * @param end The end index of the line.
     * @param fontMetricsInt The font metrics to adjust.
     */
    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int spanEndV, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fontMetricsInt, "fontMetricsInt");

        int spanHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        // A zero or negative font height would make the scale divide by zero or flip sign, so the
        // metrics are then left as they are.
        if (spanHeight <= 0) return;

        // Rounds up, so the line is never shorter than asked: 20.3 gives 21.
        int desiredHeight = (int) (float) Math.ceil(lineHeight);

        double scaleFactor = desiredHeight * 1.0f / spanHeight;
        fontMetricsInt.descent = (int) Math.ceil(fontMetricsInt.descent * scaleFactor);
        // Ascent is taken from the scaled descent so that descent minus ascent is exactly
        // desiredHeight after rounding. Example: ascent -15, descent 5, lineHeight 30 gives scale
        // 1.5, descent 8, ascent -22.
        fontMetricsInt.ascent = fontMetricsInt.descent - desiredHeight;
    }
}
