/*
 * Draws a pie chart whose slices run clockwise from twelve o'clock, each sweeping value / total of
 * 360 degrees, inside a square sized from the view's height. addSlice appends a slice, adds its
 * value to a running total and takes the border colour from the first slice; clearSlices empties
 * the list and zeroes the total. With no slices a full disc in the focus colour is drawn, and an
 * optional outline in the border colour is stroked over the chart.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;

import unnamed.PieSlice;
import unnamed.StyleableAttrs3;

public class PieChart extends View {
    /**
     * PieSlice entries, each with a value and a colour resource id, in drawing order.
     */
    public final ArrayList slices = new ArrayList<>();
    /**
     * Sum of all added values, the denominator of every slice's angle.
     */
    public float total;

    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();

    public boolean drawBorder = false;
    /**
     * Resolved colour of the first slice, refreshed on each addSlice; clearSlices leaves it as it
     * was.
     */
    public int borderColor;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs3.PIE_CHART);

        // Attribute index 0 is the border flag, and the field default stays when it is absent.
        if (typedArray.hasValue(0)) {
            this.drawBorder = typedArray.getBoolean(0, this.drawBorder);
        }

        typedArray.recycle();

        paint.setAntiAlias(true);
        paint.setDither(true);

        // Editor preview with values 74 and 26 of a total of 100, which sweep 266.4 and 93.6
        // degrees.
        if (this.isInEditMode()) {
            this.addSlice(74, R.color.focus);
            this.addSlice(26, R.color.bg_bar);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the parent's size but at least padding plus the suggested minimum. Height asks
        // for that width plus vertical padding so the chart can be square: a width of 200 with 8
        // px top and bottom padding asks for 216, which is capped by the parent's height unless
        // the mode is UNSPECIFIED.
        int minimumWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = Math.max(minimumWidth, MeasureSpec.getSize(widthMeasureSpec));
        int minimumHeight = getPaddingBottom()
                + w
                + getPaddingTop();
        setMeasuredDimension(w,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? minimumHeight :
                Math.min(MeasureSpec.getSize(heightMeasureSpec),
                        minimumHeight));
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    public final void addSlice(float value, int resColor) {
        slices.add(new PieSlice(value, resColor));
        borderColor = getContext().getResources().getColor(((PieSlice) slices.get(0)).color);
        total += value;
        invalidate();
    }

    public final void clearSlices() {
        this.slices.clear();
        this.total = 0;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // The square comes from the height alone, inset 2 px: a 100 px tall view draws in (2,2) to
        // (98,98) whatever its width.
        int wh = getHeight() - 2;
        this.bounds.set(2, 2, wh, wh);
        float baseAngle = -90;

        for (int i = 0; i < slices.size(); i++) {

            int color = ((PieSlice) slices.get(i)).color;
            // A value of 30 with a total of 120 sweeps 90 degrees, and the next slice starts where
            // this one ends.
            float percentAsDegrees = ((PieSlice) slices.get(i)).value / this.total * 360;

            int sliceColor = getContext().getResources().getColor(color);
            paint.setColor(sliceColor);
            paint.setStyle(Paint.Style.FILL);

            canvas.drawArc(bounds, baseAngle, percentAsDegrees, true, paint);
            baseAngle += percentAsDegrees;
        }

        // Covers the empty case, where the loop above draws nothing.
        if (this.slices.isEmpty()) {
            paint.setColor(getContext().getResources().getColor(R.color.focus));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(bounds, paint);
        }

        if (drawBorder) {
            // A 3 px stroke drawn over the filled slices with the first slice's colour.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3F);
            paint.setColor(this.borderColor);
            canvas.drawArc(bounds, 0, 360, true, paint);
        }
    }
}
