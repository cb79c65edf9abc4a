/*
 * Sets catalog grid insets from a span count that is read from resources on every call. The
 * amounts passed to Utility.convertDpToPixel are 16 at the outer edges and 8 on each inner side,
 * so adjacent columns are separated by 8 + 8. The first row also gets 16 on top, and every item
 * gets 4 below.
 */
package com.talletia.iptvclient.android.idmnc.helpers.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;

public class ProductSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public ProductSpaceItemDecoration(Context c) {
        this.context = c;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = context.getResources().getInteger(R.integer.span_count_catalog);
        int position = parent.getChildAdapterPosition(view);
        // Only positions below spanCount, the first row, get a top inset; no top value is set here
        // for other rows.
        if (position < spanCount) {
            outRect.top = (int) Utility.convertDpToPixel(context, 16);
        }
        // Exactly two columns are handled by even or odd position; any other span count is laid
        // out by position % 3 as three columns.
        if (spanCount == 2) {
            if (position % 2 == 0) {
                outRect.left = (int) Utility.convertDpToPixel(context, 16);
                outRect.right = (int) Utility.convertDpToPixel(context, 8);
            } else {
                outRect.left = (int) Utility.convertDpToPixel(context, 8);
                outRect.right = (int) Utility.convertDpToPixel(context, 16);
            }
        } else {
            // Example: position 5 gives 5 % 3 = 2, the right column, with 8 on the left and 16 on
            // the right.
            if (position % 3 == 0) {
                outRect.left = (int) Utility.convertDpToPixel(context, 16);
                outRect.right = (int) Utility.convertDpToPixel(context, 8);
            } else {
                if (position % 3 == 1) {
                    outRect.left = (int) Utility.convertDpToPixel(context, 8);
                    outRect.right = (int) Utility.convertDpToPixel(context, 8);
                } else {
                    outRect.left = (int) Utility.convertDpToPixel(context, 8);
                    outRect.right = (int) Utility.convertDpToPixel(context, 16);
                }
            }
        }
        outRect.bottom = (int) Utility.convertDpToPixel(context, 4);
    }
}
