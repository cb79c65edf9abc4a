/*
 * Binds poster items into RecyclerView cards and shows a duration label and watch-progress bar
 * when both the duration and last-played values are present. Data arrives through replaceData,
 * addNineData or clearData, and each of them notifies the RecyclerView to rebind. Clicks go out
 * through two optional listeners that are read at click time. A poster click reports the id, type,
 * core id and whether progress data existed, and a delete-icon click reports the id.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.holder.ContentHolder;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContentAdapter extends RecyclerView.Adapter<ContentHolder> {
    private List<Poster> contents;
    private Context context;
    private OnContentClickListener listener;
    private OnDeleteWatchListClickListener deleteListener;
    /**
     * When true, onBindViewHolder makes the delete icon visible.
     */
    private Boolean isWatchlist = false;
    /**
     * Poster width passed through Utility.convertPixelsToDp before it is applied; the default is
     * 112.
     */
    private int widthParentPoster = 112;

    public ContentAdapter(Context context) {
        this.contents = new ArrayList<>();
        this.context = context;
    }

    public ContentAdapter(Context context, Boolean isWatchlist) {
        this.contents = new ArrayList<>();
        this.isWatchlist = isWatchlist;
        this.context = context;
    }

    public void setWidthParentPoster(int widthParentPoster) {
        this.widthParentPoster = widthParentPoster;
    }

    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_holder_content, viewGroup, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int pos) {
        Poster content = contents.get(pos);
        holder.posterViewGroup.setPosterView(content);
        holder.parentPoster.getLayoutParams().width = (int) Utility.convertPixelsToDp(context, widthParentPoster);

        if (isWatchlist) {
            holder.imgDeleteWatchlist.setVisibility(View.VISIBLE);
        }

        boolean isAutoPlay = false;

        // Both strings must be numeric here or Long.parseLong throws NumberFormatException.
        // Example: duration "90" and last time "2700" give 5400 total, 2700*100/5400 = 50 percent
        // progress, and the label "01:30".
        if (!content.getDurationMinute().equals("") && !content.getLastTime().equals("")) {

            long sPlayedDuration = Long.parseLong(content.getLastTime());
            long mDuration = Long.parseLong(content.getDurationMinute())*60;


            int btnContinuePercentage = 0;

            // A zero duration or zero played time leaves progress at 0 and avoids dividing by
            // zero.
            if (mDuration != 0 && sPlayedDuration != 0) {
                double percentage = (sPlayedDuration * 100) / mDuration;
                btnContinuePercentage = (int) percentage;

                Log.d("ContentAdapter", "onBindViewHolder: total " + mDuration);
                Log.d("ContentAdapter", "onBindViewHolder: spend " + sPlayedDuration);
                Log.d("ContentAdapter", "onBindViewHolder: presentase " + percentage);
            }
            holder.txtMinutePoster.setVisibility(View.VISIBLE);
            holder.progressPoster.setVisibility(View.VISIBLE);

            holder.txtMinutePoster.setText(parseTime(Long.parseLong(content.getDurationMinute())));
            holder.progressPoster.setProgress(btnContinuePercentage);

            // Having progress data marks the later click as auto-play for the listener.
            isAutoPlay = true;


        } else {
            holder.txtMinutePoster.setVisibility(View.GONE);
            holder.progressPoster.setVisibility(View.GONE);
            // Reset so that a recycled holder does not keep the previous item's progress.
            holder.progressPoster.setProgress(0);
        }
        holder.imgDeleteWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClicked(content.getId());
                }
            }
        });

        final boolean finalIsAutoPlay = isAutoPlay;
        holder.posterViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClicked(content.getId(),content.getType(),content.getContentCoreId(),finalIsAutoPlay);
                }
            }
        });
    }
    /**
     * Formats a minute count as hours and leftover minutes. For example, 135 gives 2 hours and 15
     * minutes, "02:15", and 59 gives "00:59".
     */
    public static String parseTime(long timestamp) {
        long hour      = TimeUnit.MINUTES.toHours(timestamp);
        long minute    = timestamp - TimeUnit.MINUTES.toHours(timestamp)* 60;

        return String.format("%02d:%02d",hour, minute);
    }



    @Override
    public int getItemCount() {
        return contents.size();
    }

    public void replaceData(Poster[] contents) {
        this.contents = new ArrayList<>(Arrays.asList(contents));
        notifyDataSetChanged();
    }
    public void replaceData(List<Poster> contents) {
        // Keeps the caller's list itself, not a copy.
        this.contents = contents;
        notifyDataSetChanged();
    }
    public void addNineData(List<Poster> contents) {
        // With more than nine items, the first nine are appended to the current list. With nine or
        // fewer, the passed list replaces it. For example, 12 items on an empty adapter show 9,
        // and 5 items show 5.
        if(contents.size() > 9){
            for(int i=0; i<9; i++){
                this.contents.add(contents.get(i));
            }
        }else {
            this.contents = contents;
        }

        notifyDataSetChanged();
    }
    public void clearData() {
        // Clears in place, so a list handed to replaceData(List) is emptied for its caller too.
        this.contents.clear();
        notifyDataSetChanged();
    }

    public Poster getItem(int position) {
        return this.contents.get(position);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    public void setOnDeleteWatchListClickListener(OnDeleteWatchListClickListener listener) {
        deleteListener = listener;
    }

    public interface OnContentClickListener {
        /**
         * isAutoPlay is true only when the poster had both duration and last-time values.
         */
        void onContentClicked(String contentId, String type, String contentCoreId,boolean isAutoPlay);
    }

    public interface OnDeleteWatchListClickListener {
        void onDeleteClicked(String contentId);
    }
}
