/*
 * Lists content search results as poster rows, holding at most three entries after replaceData.
 * Each bind hands the whole Poster to the holder's poster view. replaceData trims or adopts the
 * list and removeData swaps in an empty one, and both redraw every row. getItem maps a position
 * back to its Poster.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.holder.ContentHolder;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.ArrayList;
import java.util.List;

public class SearchContentAdapter extends RecyclerView.Adapter<ContentHolder> {

    private Context context;
    private List<Poster> searchContents;

    public SearchContentAdapter(Context context) {
        this.context = context;
        this.searchContents = new ArrayList<>();
    }

    public SearchContentAdapter(Context context, ArrayList<Poster> searchContents) {
        this.context = context;
        // Keeps the caller's list itself, so changes made to it later show up only after the next
        // redraw.
        this.searchContents = searchContents;
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_holder_content, parent, false);
        ContentHolder channelHolder = new ContentHolder(view);

        return channelHolder;
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {

        final Poster poster = searchContents.get(position);

        // The Poster object itself is passed here; this adapter attaches no click handling.
        holder.posterViewGroup.setPosterView(poster);

    }

    @Override
    public int getItemCount() {
        return searchContents.size();
    }

    /**
     * Same rule as the channel search: of more than three items only the first three replace the
     * rows, in a new list; three or fewer replace the list outright.
     */
    public void replaceData(List<Poster> searchContents) {
        if (searchContents.size() > 3) {
            this.searchContents = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                this.searchContents.add(searchContents.get(i));
            }
        } else {
            // Here, unlike the trimmed case, the adapter shares the caller's list object.
            this.searchContents = searchContents;
        }
        notifyDataSetChanged();
    }

    public void removeData() {
        this.searchContents = new ArrayList<>();
        notifyDataSetChanged();
    }

    public Poster getItem(int position) {
        // An out-of-range position throws, as List.get does.
        return searchContents.get(position);
    }
}
