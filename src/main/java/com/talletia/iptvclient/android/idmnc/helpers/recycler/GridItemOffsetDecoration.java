/*
 * Gives every item of a RecyclerView the same pixel offset on all four sides, so neighbouring
 * cells end up twice the offset apart and the outer edges once.
 */
package com.talletia.iptvclient.android.idmnc.helpers.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same offset, from a dimension resource, on every side of each grid cell.
 */
public class GridItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mItemOffset;

    public GridItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public GridItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass set.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
