/*
 * Draws a horizontal divider drawable between RecyclerView rows. getItemOffsets reserves a gap the
 * height of the drawable above every row except adapter position 0. onDraw paints the drawable
 * across the parent's padded width, starting just below each visible child's bottom margin, so it
 * fills the gap reserved above the next row.
 */
package com.talletia.iptvclient.android.idmnc.helpers.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable drawableDivider;

    public DividerItemDecoration(Drawable drawableDivider) {
        this.drawableDivider = drawableDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // The first adapter row gets no top gap, so no space opens above the first item.
        if (position == 0) return;
        // The gap equals the drawable's intrinsic height, the same height onDraw uses for its
        // bounds, so the divider fits the gap exactly.
        outRect.top = drawableDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        // The left and right edges exclude the parent's padding, so the divider spans only the
        // content area.
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider is placed from the child's bottom plus its bottom margin, in the
            // reserved top gap of the next row.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + drawableDivider.getIntrinsicHeight();

            drawableDivider.setBounds(left, top, right, bottom);
            drawableDivider.draw(c);
        }
    }
}
