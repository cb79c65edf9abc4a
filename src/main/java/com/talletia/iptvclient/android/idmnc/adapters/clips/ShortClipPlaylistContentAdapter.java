/*
 * Fills a RecyclerView with playlist clips. replaceData swaps in the list and redraws every row.
 * onCreateViewHolder inflates a row and narrows it to its content width outside grid mode.
 * ClipHolder.bind loads the poster with Glide, sets the title and the optional views count, and
 * attaches the tap handlers. Every tap goes to the listener given at construction.
 */
package com.talletia.iptvclient.android.idmnc.adapters.clips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.databinding.ItemShortclipsPlaylistContentBinding;

import id.cyvobex.network.models.legacy.shortclips.detail.Episode;

import java.util.ArrayList;
import java.util.List;

/**
 * The clips of a playlist: poster, title and, when the playlist shows them, the views count. In a
 * grid (the playlist page) the items fill their column; in a row (a recommended playlist) they keep
 * their own width. A tap plays the clip, a long tap is passed on too.
 */
public class ShortClipPlaylistContentAdapter extends RecyclerView.Adapter<ShortClipPlaylistContentAdapter.ClipHolder> {

    private final Context context;
    private final boolean isGrid;
    private final boolean showViewsCount;
    private final OnItemClickedListener listener;
    /**
     * Starts empty, so getItemCount is 0 before the first replaceData.
     */
    private List<Episode> datas = new ArrayList<>();

    public ShortClipPlaylistContentAdapter(Context context, boolean isGrid, OnItemClickedListener listener) {
        // This shorter constructor always hides the views count.
        this(context, isGrid, false, listener);
    }

    public ShortClipPlaylistContentAdapter(Context context, boolean isGrid, boolean showViewsCount,
                                           OnItemClickedListener listener) {
        this.context = context;
        this.isGrid = isGrid;
        this.showViewsCount = showViewsCount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ClipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShortclipsPlaylistContentBinding binding = ItemShortclipsPlaylistContentBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Inflating with the parent gives the root layout params, which are edited in row mode
        // only. In grid mode the inflated width stays as it is.
        if (!isGrid) {
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.getRoot().setLayoutParams(params);
        }
        return new ClipHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ClipHolder holder, int position) {
        holder.bind(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceData(List<Episode> episodes) {
        // The adapter keeps the caller's list itself, so later changes to that list show only
        // after another notify.
        datas = episodes;
        // Old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged();
    }

    class ClipHolder extends RecyclerView.ViewHolder {
        private final ItemShortclipsPlaylistContentBinding binding;

        ClipHolder(ItemShortclipsPlaylistContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Episode item) {
            // New options are built on every bind: a center-cropped poster with the banner
            // placeholder shown until the image arrives.
            RequestOptions requests = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_banner);
            // Glide is tied to the adapter's context, not to the row's view.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .apply(requests)
                    .into(binding.imgClipsPoster);
            binding.tvTitleClips.setText(item.getTitle());
            if (showViewsCount) {
                binding.tvViewsCountClips.setVisibility(View.VISIBLE);
                // The count comes before the localized word; for example, a count of 1200 gives
                // "1200 x " followed by the text_view_penonton string.
                binding.tvViewsCountClips.setText(String.format("%d x " + context.getString(R.string.text_view_penonton), item.getViewsCount()));
            } else {
                // GONE also removes the space the count would take in the row.
                binding.tvViewsCountClips.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind, replacing those of the item the recycled row
            // showed before.
            itemView.setOnClickListener(v -> listener.onItemClicked(item));
            itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(item);
                // Returning true consumes the long press, so no click fires after it.
                return true;
            });
        }
    }

    /**
     * Both callbacks receive the Episode bound to the row.
     */
    public interface OnItemClickedListener {
        void onItemClicked(Episode item);

        void onItemLongClick(Episode item);
    }
}
