/*
 * Seek bar that draws yellow vertical ticks at given progress values on top of the normal bar.
 * setMarkers stores the values and calls invalidate. onDraw then maps each value to an x position
 * scaled by getMax.
 */
package com.lanlaza.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MarkeredSeekBar extends AppCompatSeekBar {
    private int[] mMarkerArray;

    public MarkeredSeekBar(Context context) {
        super(context);
    }

    public MarkeredSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkeredSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarkers(int[] markerArray) {
        mMarkerArray = markerArray;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMarkerArray == null || mMarkerArray.length == 0) return;

        // Example: measured width 1000, left padding 20 and max 500 give w 960 and scale 1.92, so
        // marker 250 is drawn at x 20 + 480 = 500.
        int w = getMeasuredWidth() - getPaddingLeft() * 2;
        int h = getMeasuredHeight();
        float scale = w / (float)getMax();
        int delta = (int)(h / 4.0);
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(5);
        for(int marker : mMarkerArray) {
            // A negative marker is drawn at the end of the bar, and values above max are skipped.
            if (marker < 0) marker = getMax();
            if (marker < 0 || marker > getMax()) continue;

            float x = getPaddingLeft() + marker * scale;
            canvas.drawLine(x, delta, x, h - delta, paint);
        }
    }
}
