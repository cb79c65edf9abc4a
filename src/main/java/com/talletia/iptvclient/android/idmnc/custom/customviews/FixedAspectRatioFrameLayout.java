/*
 * Measures to a size with the set ratio: the height is derived from the given width, and when the
 * parent caps the height below that, the width is derived from the height instead. Both results
 * are passed on as exact sizes, so children are laid out in the final box.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that keeps a fixed width:height ratio (16:9 unless set), taking its height from the width
 * it is given; used for posters and players in lists.
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {
    private int aspectRatioWidth = 16;
    private int aspectRatioHeight = 9;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(int width, int height) {
        // Non-positive values are ignored, which also keeps the divisions in onMeasure from
        // dividing by zero.
        if (width <= 0 || height <= 0) return;
        aspectRatioWidth = width;
        aspectRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division truncates: a width of 1080 at 16:9 gives 1080 * 9 / 16 = 607.
        int calculatedHeight = originalWidth * aspectRatioHeight / aspectRatioWidth;
        int finalWidth;
        int finalHeight;
        // Only a non-zero, bounded height limits the box; for example, width 1080 inside a 400 px
        // height gives width 400 * 16 / 9 = 711 and height 400.
        if (originalHeight != 0 && calculatedHeight > originalHeight
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            finalWidth = originalHeight * aspectRatioWidth / aspectRatioHeight;
            finalHeight = originalHeight;
        } else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }
}
