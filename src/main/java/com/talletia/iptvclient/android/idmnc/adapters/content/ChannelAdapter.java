/*
 * Shows channel posters as circles and reports taps with the poster's ids, type, title and whether
 * it has watch progress. The list is filled by addNineData, addTenData or addAllData, each capping
 * or copying differently, and each ends with a full refresh. Which item layout is used is fixed at
 * construction by the visitor and tablet flags.
 */
package com.talletia.iptvclient.android.idmnc.adapters.content;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.adapters.holder.ChannelContentHolder;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListPopularTvBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemPopularTvVisitorBinding;
import com.talletia.iptvclient.android.idmnc.helpers.content.ContinuousContentUtils;

import id.cyvobex.network.models.legacy.Poster;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelContentHolder> {

    private final Context context;
    private final Boolean isWatchlist = false;
    private boolean isVisitor = false;
    private ChannelAdapter.OnContentClickListener listener;
    private List<Poster> contents = new ArrayList<>();
    private boolean isTablet;

    public ChannelAdapter(Context context, boolean isTablet, boolean isVisitor) {
        this.context = context;
        this.isVisitor = isVisitor;
        this.isTablet = isTablet;
    }


    @NonNull
    @Override
    public ChannelContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemListPopularTvBinding itemBinding = ItemListPopularTvBinding.inflate(LayoutInflater.
                from(parent.getContext()), parent, false);
        ItemPopularTvVisitorBinding itemVisitorBinding = ItemPopularTvVisitorBinding.inflate(LayoutInflater.
                from(parent.getContext()), parent, false);
        // Both bindings are inflated every time, but the visitor layout is returned only for a
        // visitor on a tablet; every other case uses the regular layout.
        if (isVisitor) {
            if (isTablet) {
                return new ChannelContentHolder(itemVisitorBinding);
            } else {
                return new ChannelContentHolder(itemBinding);
            }
        } else {
            return new ChannelContentHolder(itemBinding);

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ChannelContentHolder holder, int position) {

        Poster poster = contents.get(position);
        holder.posterViewGroup.setPosterCircleWithBackground(poster);

        // Progress counts as present when both the duration and the last watched time are
        // non-empty strings; their values are not checked.
        boolean hasProgress = !poster.getDurationMinute().equals("") && !poster.getLastTime().equals("");


        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(poster.getId(), poster.getType(), poster.getContentCoreId(),
                        hasProgress, poster.getTitle());
            }
        });

    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    void addNineData(List<Poster> posters) {
        //handle completed continue watching item here to remove
        if (posters.size() > 0) {
            if (posters.get(0).getLastTime() != null && !posters.get(0).getLastTime().equals(""))
                ContinuousContentUtils.removeCompletedCWItem(posters);
        }

        if (posters.size() > 9) {
            // Keeps the first 9 posters as a view of the caller's list; for example, 12 posters
            // give indexes 0 to 8.
            this.contents = posters.subList(0, 9);
        } else {
            this.contents = posters;
        }
        notifyDataSetChanged();
    }
    void addTenData(List<Poster> posters) {
        // An empty list is ignored and the current contents stay; otherwise up to 10 posters are
        // kept.
        if (posters.size() > 0) {

            if (posters.size() > 10) {
                this.contents = posters.subList(0, 10);
            } else {
                this.contents = posters;
            }
            notifyDataSetChanged();
        }
    }

    void addAllData(List<Poster> posters) {
        // Null or empty input leaves the current contents; otherwise they are cleared in place and
        // refilled with the given posters.
        if (posters != null && posters.size() > 0) {
            this.contents.clear();
            this.contents.addAll(posters);
            notifyDataSetChanged();
        }
    }


    public Poster getItem(int position) {
        return contents.get(position);
    }

    public void setOnContentClickListener(ChannelAdapter.OnContentClickListener listener) {
        this.listener = listener;
    }

    public interface OnContentClickListener {
        void onContentClicked(String id, String type, String contentCoreId, boolean hasProgress, String tittle);
    }
}
