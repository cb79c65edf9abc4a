/*
 * Adds horizontal spacing around RecyclerView items. The item at adapter position 0 gets a 10dp
 * left inset and every other item 5dp. All items get a 5dp right inset and no top or bottom inset.
 */
package com.talletia.iptvclient.android.idmnc.helpers.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.helpers.Utility;

public class ContentItemDecoration extends RecyclerView.ItemDecoration {

    private static final int topPadding = 0;
    private static final int leftPadding = 5;
    private static final int rightPadding = 5;
    private static final int bottomPadding = 0;

    private Context context;

    public ContentItemDecoration(Context c) {
        this.context = c;
    }

    private int dpToPx(float dp) {
        // Converts through the display metrics, so at density 2.0 the 10dp first inset is 20px and
        // the 5dp insets are 10px; the int cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int totalItemCount = parent.getAdapter().getItemCount();

        int position = parent.getChildAdapterPosition(view);

        // A view that reports NO_POSITION (-1) falls to the else branch and gets the 5dp inset.
        if (position == 0){
            outRect.left = dpToPx(10);
        } else {
            outRect.left = dpToPx(leftPadding);
        }
        outRect.right = dpToPx(rightPadding);
        outRect.top = dpToPx(topPadding);
        outRect.bottom = dpToPx(bottomPadding);
    }
}
