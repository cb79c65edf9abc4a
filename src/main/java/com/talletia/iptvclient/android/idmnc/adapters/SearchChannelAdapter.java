/*
 * Lists channel search results as thumbnails with a geoblock badge, holding at most three entries
 * after replaceData. Rows come from a Poster list that replaceData either trims to its first three
 * items or adopts as is, that removeData swaps for an empty list, and that addData appends to.
 * Each change triggers a full redraw. getItem lets a caller map a tapped position back to its
 * Poster.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.holder.ChannelHolder;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.SearchContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchChannelAdapter extends RecyclerView.Adapter<ChannelHolder> {

    private Context context;
    private List<Poster> searchContents;

    public SearchChannelAdapter(Context context) {
        this.context = context;
        this.searchContents = new ArrayList<>();
    }

    public SearchChannelAdapter(Context context, ArrayList<Poster> searchContents) {
        this.context = context;
        this.searchContents = searchContents;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_holder_search_tvchannel, parent, false);
        ChannelHolder channelHolder = new ChannelHolder(view);

        return channelHolder;
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {

        final Poster poster = searchContents.get(position);

        String thumbnail;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            thumbnail = poster.getImageUrl()
                    .replace("https", "http");
        } else {
            thumbnail = poster.getImageUrl();
        }

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_tv_channel);
        Glide.with(context)
                .load(thumbnail)
                .apply(requestOptions)
                .into(holder.imageThumbnail);

        // Both branches set visibility because holders are reused; without the GONE branch a
        // recycled row would keep the badge of an earlier geoblocked channel.
        if (poster.isGeoblocked()) {
            holder.imageGeoblock.setVisibility(View.VISIBLE);
        } else {
            holder.imageGeoblock.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return searchContents.size();
    }

    public void addData(SearchContent[] data) {
        // Appends into the current list object, which may be the caller's own list taken by the
        // second constructor or by replaceData.
        searchContents.addAll(Arrays.asList(data));
        notifyDataSetChanged();
    }

    /**
     * Lists longer than three have their first three items copied into a new list that replaces
     * the current one; lists of three or fewer replace it. Example: current 2 items plus a
     * 5-item list gives 3 rows.
     */
    public void replaceData(List<Poster> searchContents) {
        if (searchContents.size() > 3) {
            this.searchContents = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                this.searchContents.add(searchContents.get(i));
            }
        } else {
            // The caller's list becomes the backing list, so its later changes alter the rows
            // without any redraw notice.
            this.searchContents = searchContents;
        }
        notifyDataSetChanged();
    }

    public void removeData() {
        // A fresh list leaves the previously held list, possibly the caller's, untouched.
        this.searchContents = new ArrayList<>();
        notifyDataSetChanged();
    }

    public Poster getItem(int position) {
        return searchContents.get(position);
    }
}
