/*
 * Binds one recommendation item by drawing its poster in the recommendation style and forwarding
 * taps to the content click listener, with autoplay false and the bind-time position.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListReContentBinding;

import id.cyvobex.network.models.legacy.Poster;

public class RecommendationHolder extends RecyclerView.ViewHolder {
    public PosterViewGroup posterView;

    public RecommendationHolder(ItemListReContentBinding binding) {
        super(binding.getRoot());
        this.posterView = binding.posterView;
    }

    /**
     * The click lambda captures the position at bind time, so if items move without a rebind, the
     * reported position is the old one.
     */
    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener, Integer position) {
        posterView.setPosterReccomendation(content);
        posterView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(content, false,v, position);
            }
        });
    }
}
