/*
 * Lists the episodes of a series season in a RecyclerView, one row per array entry, each inflated
 * from item_holder_serie_episode. Rows show the episode tag and title and pass taps to the
 * listener along with that row's progress bar and play icon, so the caller can show loading state
 * on the tapped row. When the content is locked or geoblocked, every row shows a disabled play
 * icon and is made non-clickable.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries.seriesseason;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.Episode;
import com.talletia.iptvclient.android.idmnc.models.Series;

public class SeriesRecyclerViewAdapter extends RecyclerView.Adapter<SeriesRecyclerViewAdapter.SeriesRecyclerViewHolder> {

    Context context;
    Series series;
    Episode[] episodes;
    SeriesRecyclerViewListener seriesRecyclerViewListener;

    /**
     * Both flags are fixed at construction and apply to every row alike.
     */
    boolean isGeoblocked;
    boolean isLock;

    public interface SeriesRecyclerViewListener {
        /**
         * The row's progress bar and play icon are handed over so the listener can update that row
         * directly.
         */
        public void OnClickPlaySeriesListener(Episode episode, ProgressBar progressBar, ImageView imageViewPlayEpisode);
    }

    public class SeriesRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_group_item_series_episode)
        ViewGroup mViewGroupItemSeriesEpisode;
        @BindView(R.id.text_view_tag_episode)
        TextView textViewTagEpisode;
        @BindView(R.id.text_view_title_episode)
        TextView textViewTitleEpisode;
        @BindView(R.id.image_view_play_episode)
        ImageView imageViewPlayEpisode;
        @BindView(R.id.progress_bar_item_holder_episode)
        ProgressBar progressBar;

        public SeriesRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from the item view; the layout must contain all five ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public SeriesRecyclerViewAdapter(Context context, Series series, Episode[] episodes, SeriesRecyclerViewListener seriesRecyclerViewListener, boolean isGeoblocked, boolean isLock) {
        this.context = context;
        this.series = series;
        this.episodes = episodes;
        this.seriesRecyclerViewListener = seriesRecyclerViewListener;
        this.isGeoblocked = isGeoblocked;
        this.isLock = isLock;
    }

    @NonNull
    @Override
    public SeriesRecyclerViewAdapter.SeriesRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_serie_episode, parent, false);
        return new SeriesRecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesRecyclerViewAdapter.SeriesRecyclerViewHolder holder, int position) {
        // Reads the caller's array directly; position must stay within its bounds.
        Episode episode = episodes[position];
        holder.textViewTagEpisode.setText(episode.getTag());
        holder.textViewTitleEpisode.setText(episode.getTitle());
        // Setting the listener on every bind replaces any listener left from the holder's earlier
        // use.
        holder.mViewGroupItemSeriesEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seriesRecyclerViewListener.OnClickPlaySeriesListener(episode, holder.progressBar, holder.imageViewPlayEpisode);
            }
        });

        // setOnClickListener makes the view clickable, so disabling must come after it; in the
        // other order the listener call would re-enable taps.
        if (isLock || isGeoblocked){
            holder.imageViewPlayEpisode.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_dissable));
            holder.mViewGroupItemSeriesEpisode.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the array length; an empty array shows no rows.
        return episodes.length;
    }
}
