/*
 * Binds a banner-style item whose poster is a plain ImageView filled by Glide rather than a
 * PosterViewGroup, and forwards taps to the content click listener. The Context used for loading
 * is given once to the constructor and kept for every later bind.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentEuroBinding;

import id.cyvobex.network.models.legacy.Poster;

public class UeroHolder extends RecyclerView.ViewHolder {
    public ImageView posterView;
    private final Context context;

    public UeroHolder(ItemGenericContentEuroBinding binding, Context context) {
        super(binding.getRoot());
        posterView = binding.posterView;
        this.context = context;
    }

    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener, Integer position) {
        String posterImageUrl = content.getImageUrl();
        // The options add center crop and the banner placeholder. fitCenter and a crossfade from
        // the placeholder to the loaded image are chained on after them.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_banner);
        Glide.with(context)
                .load(posterImageUrl)
                .apply(options)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(posterView);
        // Reports autoplay false and the position captured at bind time.
        posterView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(content, false,v, position);
            }
        });
    }
}
