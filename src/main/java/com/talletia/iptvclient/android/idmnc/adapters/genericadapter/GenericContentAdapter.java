/*
 * Lists posters in one of four card layouts, chosen once at construction by ItemTypeView. Every
 * row uses that layout, so the viewType argument is ignored, and both create and bind switch on
 * the stored type. Binding hands each poster and the click listener to the matching holder, adding
 * the delete listener for the two watchlist layouts. The content list can be replaced, filled up
 * to nine, cleared or read by position.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder.ClipsWatchlistHolder;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder.ContinousHolder;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder.NormalHolder;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder.WatchlistHolder;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GenericContentAdapter extends RecyclerView.Adapter {

    private List<Poster> contents;
    /**
     * Set only in the constructor, so one adapter never mixes layouts.
     */
    private ItemTypeView typeView;
    private Context context;
    private OnContentClickListener listener;
    private OnDeleteWatchListClickListener deleteListener;

    public interface OnContentClickListener {
        void onContentClicked(Poster content, boolean isSmartCast);

    }

    public interface OnDeleteWatchListClickListener {
        void onDeleteClicked(Poster content);
    }

    public GenericContentAdapter(Context context, ItemTypeView typeView) {
        this.context = context;
        this.typeView = typeView;
        contents = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (typeView) {
            case NORMAL:
                View normalItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_normal, parent, false);
                return new NormalHolder(normalItem);
            case CONTINOUS:
                View continousItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_continous, parent, false);
                return new ContinousHolder(continousItem);
            case WATCHLIST:
                View watchlistItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_watchlist, parent, false);
                return new WatchlistHolder(watchlistItem);
            case CLIPS_WATCHLIST:
                View clipsWatchlistItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shortclips_watchlist, parent, false);
                return new ClipsWatchlistHolder(clipsWatchlistItem);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final Poster poster = contents.get(position);

        // Each cast matches the holder built in onCreateViewHolder, because both switches read the
        // same fixed typeView.
        switch (typeView) {
            case NORMAL:
                NormalHolder normalHolder = (NormalHolder) holder;
                normalHolder.bindViews(poster, listener);
                break;
            case CONTINOUS:
                ContinousHolder continousHolder = (ContinousHolder) holder;
                continousHolder.bindViews(poster, listener);
                break;
            case WATCHLIST:
                WatchlistHolder watchlistHolder = (WatchlistHolder) holder;
                // The listeners are passed as they stand at this bind and are null if their
                // setters were not called yet.
                watchlistHolder.bindViews(poster, listener, deleteListener);
                break;
            case CLIPS_WATCHLIST:
                ClipsWatchlistHolder clipsWatchlistHolder = (ClipsWatchlistHolder) holder;
                clipsWatchlistHolder.bindViews(poster, listener, deleteListener);
                break;
        }
    }

    public void replaceData(Poster[] data) {
        // Copies the array into an ArrayList, so later adds and clear work on a resizable list of
        // the adapter's own.
        this.contents = new ArrayList<>(Arrays.asList(data));
        notifyDataSetChanged();
    }

    public void replaceData(List<Poster> data) {
        // Keeps the caller's list by reference, not a copy, so later clearData or addNineData
        // calls change that same list.
        this.contents = data;
        notifyDataSetChanged();
    }

    public void addNineData(List<Poster> data) {

        // With 12 posters, the first 9 are appended to the current contents. With 9 or fewer, the
        // passed list itself becomes the contents.
        if (data.size() > 9) {
            for (int i = 0; i < 9; i++) {
                contents.add(data.get(i));
            }
        } else {
            contents = data;
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the list currently held, which may be a list the caller passed in.
        contents.clear();
        notifyDataSetChanged();
    }

    public Poster getItem(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0 to getItemCount() - 1.
        return contents.get(position);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    public void setOnDeleteWatchListClickListener(OnDeleteWatchListClickListener listener) {
        this.deleteListener = listener;
    }
}
