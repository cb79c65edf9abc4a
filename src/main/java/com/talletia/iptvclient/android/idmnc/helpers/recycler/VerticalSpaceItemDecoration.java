/*
 * Adds a fixed gap under every item of a vertical RecyclerView except the adapter's last item, so
 * no space trails the list.
 */
package com.talletia.iptvclient.android.idmnc.helpers.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap (in pixels) below every item of a vertical list but the last.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position and a list with no adapter get no gap; the last item
        // is found by comparing against the adapter's current item count.
        if (adapter != null && position != RecyclerView.NO_POSITION && position != adapter.getItemCount() - 1) {
            outRect.bottom = verticalSpaceHeight;
        }
    }
}
