/*
 * Shows content posters with an optional watch-progress bar and duration label. Taps on a poster
 * and on its delete icon go to two separate listeners. onBindViewHolder hides the progress views
 * first and shows them only when the poster has both a duration and a last watched time, working
 * out the percentage from them. The list is set by either replaceData form or by addNineData and
 * emptied by clearData, each followed by a full refresh.
 */
package com.talletia.iptvclient.android.idmnc.adapters.content;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.adapters.holder.ContentHolder;
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderContentBinding;
import com.talletia.iptvclient.android.idmnc.helpers.DateTimeUtils;
import com.talletia.iptvclient.android.idmnc.helpers.content.ContinuousContentUtils;

import id.cyvobex.network.models.legacy.Poster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentHolder> {

    private final Context context;
    private final Boolean isWatchlist = false;
    private List<Poster> contents = new ArrayList<>();
    private OnContentClickListener listener;
    private OnDeleteWatchListClickListener deleteListener;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolderContentBinding itemBinding = ItemHolderContentBinding.inflate(LayoutInflater.
                from(parent.getContext()), parent, false);
        return new ContentHolder(itemBinding);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position) {

        Poster poster = contents.get(position);
        holder.posterViewGroup.setPosterView(poster, false, false, false, false);

        boolean hasProgress = false;
        // A recycled holder may still show another poster's bar, hence this reset.
        holder.txtMinutePoster.setVisibility(View.GONE);
        holder.progressPoster.setVisibility(View.GONE);

        if (isWatchlist) {
            holder.imgDeleteWatchlist.setVisibility(View.VISIBLE);
        }

        if (!poster.getDurationMinute().equals("") && !poster.getLastTime().equals("")) {
            // watched progress as a percentage of the duration in seconds
            long lastTime = Long.parseLong(poster.getLastTime());
            // Minutes times 60 gives seconds; parseLong throws NumberFormatException if either
            // string is not a number.
            long duration = Long.parseLong(poster.getDurationMinute()) * 60;

            int progress = 0;

            if (duration != 0 && lastTime != 0) {
                // Example: a duration of "30" gives 1800, and a last time of "900" gives 900 * 100
                // / 1800 = 50. The zero checks keep the division from running with a zero
                // duration.
                progress = (int) (lastTime * 100 / duration);
            }

            // These views are hidden at the start of each bind and shown here only when the poster
            // has progress.
            holder.txtMinutePoster.setVisibility(View.VISIBLE);
            holder.progressPoster.setVisibility(View.VISIBLE);
            // The label is built from the duration in minutes, not from the watched time.
            holder.txtMinutePoster.setText(DateTimeUtils.parseTime(Long.parseLong(poster.getDurationMinute())));
            holder.progressPoster.setProgress(progress);

            hasProgress = true;
        }

        // The delete callback gets only the poster id and is skipped when no delete listener has
        // been set.
        holder.imgDeleteWatchlist.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDeleteClicked(poster.getId());
            }
        });

        // Lambdas may capture only effectively final locals, hence this copy of hasProgress.
        boolean finalHasProgress = hasProgress;

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(poster.getId(), poster.getType(), poster.getContentCoreId(),
                        finalHasProgress, poster.getTitle());
            }
        });

    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public void replaceData(Poster[] data) {
        // Copied into an ArrayList because Arrays.asList is fixed-size, and clearData needs a list
        // it can clear.
        this.contents = new ArrayList<>(Arrays.asList(data));
        notifyDataSetChanged();
    }

    public void replaceData(List<Poster> data) {
        // Kept by reference, so clearData later empties the caller's list.
        this.contents = data;
        notifyDataSetChanged();
    }

    void addNineData(List<Poster> posters) {
        //handle completed continue watching item here to remove
        if (posters.size() > 0) {
            // Only a list whose first poster has a last watched time goes through the
            // continue-watching helper before the cap of 9.
            if (posters.get(0).getLastTime() != null && !posters.get(0).getLastTime().equals(""))
                ContinuousContentUtils.removeCompletedCWItem(posters);
        }

        if (posters.size() > 9) {
            // A view of the first 9 posters of the caller's list; 12 posters give indexes 0 to 8.
            this.contents = posters.subList(0, 9);
        } else {
            this.contents = posters;
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        contents.clear();
        notifyDataSetChanged();
    }

    public Poster getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return contents.get(position);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    public void setOnDeleteWatchListClickListener(OnDeleteWatchListClickListener listener) {
        this.deleteListener = listener;
    }

    public interface OnContentClickListener {
        void onContentClicked(String id, String type, String contentCoreId, boolean hasProgress, String tittle);
    }

    public interface OnDeleteWatchListClickListener {
        void onDeleteClicked(String id);
    }
}
