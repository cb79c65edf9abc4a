/*
 * Shows recommended single clips as rows with a poster loaded through Glide, a title and, when the
 * clip allows it, a view count. The adapter holds one list, either empty at construction or given
 * by the caller, and replaceData swaps it for a new one with a full refresh. Each bound row sends
 * taps on the row and on its more-info icon to the listener, together with the clip and the tapped
 * view.
 */
package com.talletia.iptvclient.android.idmnc.adapters.clips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;

import id.cyvobex.network.models.legacy.shortclips.detail.SingularRecommend;

import java.util.ArrayList;
import java.util.List;

public class ShortClipsRecSingularAdapter extends RecyclerView.Adapter<ShortClipsRecSingularAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference from the constructor or replaceData, not copied.
     */
    private List<SingularRecommend> data;
    private final OnItemClickListener onItemClickListener;

    public ShortClipsRecSingularAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    public ShortClipsRecSingularAdapter(Context context, List<SingularRecommend> data, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rec_shortclips_singular, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener is passed in so each bind sets fresh click handlers for the clip now at
        // this position.
        holder.bind(data.get(position), onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void replaceData(List<SingularRecommend> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutContent;
        FixedAspectRatioFrameLayout posterLayout;
        ImageView imgClipsPoster;
        ImageView imgMoreInfo;
        TextView tvTitleClips;
        TextView tvViewsCountClips;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutContent = itemView.findViewById(R.id.layout_content);
            posterLayout = itemView.findViewById(R.id.poster_layout);
            imgClipsPoster = itemView.findViewById(R.id.imgClipsPoster);
            imgMoreInfo = itemView.findViewById(R.id.imgMoreInfo);
            tvTitleClips = itemView.findViewById(R.id.tvTitleClips);
            tvViewsCountClips = itemView.findViewById(R.id.tvViewsCountClips);
        }

        public void bind(final SingularRecommend content, final OnItemClickListener clickListener) {

            if (ShortClipsRecSingularAdapter.this.context != null) {
                // Center-crops the poster and shows the banner placeholder while loading; the load
                // is skipped when no context was given.
                RequestOptions requests = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder_banner);
                Glide.with(ShortClipsRecSingularAdapter.this.context)
                        .load(content.getThumbPoster())
                        .apply(requests)
                        .into(imgClipsPoster);
            }


            tvTitleClips.setText(content.getTitle());
            // The count is shown only when the clip enables it, and the view is hidden otherwise
            // so a recycled row does not keep an older count.
            if (content.getShowLikesCount()) {
                tvViewsCountClips.setVisibility(View.VISIBLE);
                // The number fills %d and the localized label follows it, so 1500 views reads as
                // "1500 x " followed by the label text.
                tvViewsCountClips.setText(String.format("%d x " + ShortClipsRecSingularAdapter.this.context.getString(R.string.text_view_penonton), content.getViewsCount()));
            } else {
                tvViewsCountClips.setVisibility(View.GONE);
            }

            // Both handlers are replaced on every bind, so taps on a recycled row report the clip
            // bound last.
            itemView.setOnClickListener(view -> {
                clickListener.onItemClick(content, view);
            });

            imgMoreInfo.setOnClickListener(view -> {
                clickListener.onMoreInfoClicked(content, view);
            });
        }
    }

    /**
     * Both callbacks receive the clip and the view that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(SingularRecommend data, View view);

        void onMoreInfoClicked(SingularRecommend data, View view);
    }
}
