/*
 * Binds a short-clip entry in a watchlist: loads the clip's image with Glide, marks playlists with
 * an icon and shows the title. It wires two separate taps: one on the whole row opens the content
 * and one on the delete icon removes it from the watchlist. The caller supplies the row position,
 * and the open callback reports it as captured at bind time.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.databinding.ItemShortclipsWatchlistBinding;

import id.cyvobex.network.models.legacy.ContentType;
import id.cyvobex.network.models.legacy.Poster;

public class ClipsWatchlistHolder extends RecyclerView.ViewHolder {
    ImageView imgClipsPoster;
    ImageView imgIconPlaylist;
    ImageView imgDeleteWatchlist;
    TextView tvTitleClips;
    TextView tvViewsCountClips;
    FixedAspectRatioFrameLayout posterLayout;
    LinearLayout layoutContent;

    public ClipsWatchlistHolder(ItemShortclipsWatchlistBinding binding) {
        super(binding.getRoot());
        layoutContent = binding.layoutContent;
        posterLayout = binding.posterLayout;
        imgClipsPoster = binding.imgClipsPoster;
        imgIconPlaylist = binding.imgIconPlaylist;
        imgDeleteWatchlist = binding.imgDeleteWatchlist;
        tvTitleClips = binding.tvTitleClips;
        tvViewsCountClips = binding.tvViewsCountClips;
    }

    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listenerImage,final GenericContentAdapter.OnDeleteWatchListClickListener listenerClick, Integer position) {
        // Center-crops the image into the poster view and shows the banner placeholder until the
        // load finishes.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_banner);
        Glide.with(itemView.getContext())
                .load(content.getImageUrl())
                .apply(options)
                .into(imgClipsPoster);
        // Visibility is set in both branches because holders are reused; without the GONE branch a
        // recycled row could keep the playlist icon of an earlier clip.
        if (content.getType().equals(ContentType.ClipsPlaylist.toString())){
            imgIconPlaylist.setVisibility(View.VISIBLE);
        }else{
            imgIconPlaylist.setVisibility(View.GONE);
        }
        tvTitleClips.setText(content.getTitle());
        // The listener is on itemView, so a tap anywhere on the row except the delete icon opens
        // the content, with autoplay reported false.
        itemView.setOnClickListener(v -> {
            if (listenerImage != null) {
                listenerImage.onContentClicked(content, false,v, position);
            }
        });
        imgDeleteWatchlist.setOnClickListener(v -> {
            listenerClick.onDeleteClicked(content);
        });
    }
}
