/*
 * Draws the text as usual, then two lines at mid-height in the current text colour. One runs from
 * the left padding up to a gap before the text, the other from a gap after the text to the right
 * padding.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Centered text with a horizontal line on each side ("—— or ——").
 */
public class SeparatorTextView extends AppCompatTextView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public SeparatorTextView(Context context) {
        this(context, null);
    }

    public SeparatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One density-independent pixel thick.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(getCurrentTextColor());
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), textBounds);
        float centerY = getHeight() / 2f;
        float gap = 8 * getResources().getDisplayMetrics().density;
        // Assumes one line of text centred across the full view width; width 300 and text 60 wide
        // give textStart 120, so the left line ends at 120 minus the 8 dp gap.
        float textStart = (getWidth() - textBounds.width()) / 2f;
        float textEnd = textStart + textBounds.width();
        // The max and min keep each line from running backwards when the text reaches an edge; the
        // line then has zero length.
        canvas.drawLine(getPaddingLeft(), centerY, Math.max(getPaddingLeft(), textStart - gap), centerY, linePaint);
        canvas.drawLine(Math.min(getWidth() - getPaddingRight(), textEnd + gap), centerY, getWidth() - getPaddingRight(), centerY, linePaint);
    }
}
