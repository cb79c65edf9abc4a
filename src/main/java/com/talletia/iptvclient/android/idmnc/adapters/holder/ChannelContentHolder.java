/*
 * Wraps either of two item bindings in one holder type and keeps only their poster view group, so
 * an adapter can fill posters the same way whichever layout it inflated.
 */
package com.talletia.iptvclient.android.idmnc.adapters.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListPopularTvBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemPopularTvVisitorBinding;

/**
 * A channel poster row, from the regular or the visitor (tablet) layout.
 */
public class ChannelContentHolder extends RecyclerView.ViewHolder {

    /**
     * Set by both constructors; no other view of the binding is kept.
     */
    public PosterViewGroup posterViewGroup;

    public ChannelContentHolder(@NonNull ItemListPopularTvBinding binding) {
        super(binding.getRoot());
        posterViewGroup = binding.posterView;
    }

    public ChannelContentHolder(@NonNull ItemPopularTvVisitorBinding binding) {
        super(binding.getRoot());
        posterViewGroup = binding.posterView;
    }
}
