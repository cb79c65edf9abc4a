/*
 * Spaces grid items so the outer columns sit 10dp from the edge and neighbouring items are 5dp +
 * 5dp apart. The first row gets a 10dp top inset, and every item gets a 10dp bottom inset. The
 * column is found from the 1-based position and spanCount, which must not be zero because it is
 * used with %.
 */
package com.talletia.iptvclient.android.idmnc.helpers.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.helpers.Utility;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int topPadding = 10;
    private static final int leftPadding = 10;
    private static final int rightPadding = 10;
    private static final int bottomPadding = 10;

    private Context context;
    private int spanCount;

    public GridSpacingItemDecoration(Context c, int spanCount) {
        this.context = c;
        this.spanCount = spanCount;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The default implementation sets outRect to zero before the insets below are assigned.
        super.getItemOffsets(outRect, view, parent, state);

        int totalItemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int positionItem = position + 1;

        // With spanCount 3, positions 0, 1 and 2 become 1, 2 and 3: first column 10dp/5dp, middle
        // 5dp/5dp, last 5dp/10dp. With spanCount 1, every item lands here, since any number % 1 is
        // 0.
        if (positionItem % spanCount == 0)
        {
            outRect.left = dpToPx(5);
            outRect.right = dpToPx(10);
        }
        else if (positionItem == 1 || positionItem%spanCount == 1) {
            outRect.left = dpToPx(10);
            outRect.right = dpToPx(5);
        } else {
            outRect.left = dpToPx(5);
            outRect.right = dpToPx(5);
        }


        //Add top padding only for the first row
        if (position < spanCount) {
            outRect.top = dpToPx(10);
        } else {
            outRect.top = dpToPx(0);
        }

        outRect.bottom = dpToPx(bottomPadding);
    }

    private int dpToPx(int dp) {
        // Multiplies by density and truncates, so 5dp at density 1.5 yields 7px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
