/*
 * Shows a fixed list of categories as tappable rows, using the date-list item layout bound through
 * PickerHolder. A tap reports that category's id and title to the registered listener. The
 * constructor copies the array into its own list once, and nothing in the adapter changes it
 * afterwards, so the row count stays fixed for the adapter's life.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.Category;

import java.util.ArrayList;
import java.util.Arrays;

public class EPGCategoryListAdapter extends RecyclerView.Adapter<PickerHolder> {

    /**
     * Backs both the row count and the click lookup, so index i here is always the row at adapter
     * position i.
     */
    private ArrayList<Category> categoryList;
    private OnCategoryClickListener listener;

    public EPGCategoryListAdapter(@NonNull Category[] categories) {
        this.categoryList = new ArrayList<>(Arrays.asList(categories));
    }

    @NonNull
    @Override
    public PickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_holder_epg_date_list, parent, false);
        return new PickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PickerHolder holder, final int position) {
        // The title is the only text shown; the id is read only when the row is tapped.
        holder.textTitle.setText(categoryList.get(position).getTitle());
        // The click handler captures the position it was bound with and reads the category at that
        // index when tapped. If no listener has been set yet, the tap does nothing.
        holder.dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCategoryClicked(categoryList.get(position).getId(), categoryList.get(position).getTitle());
                }
            }
        });
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public interface OnCategoryClickListener {
        void onCategoryClicked(String categoryId, String categoryTitle);
    }

}
