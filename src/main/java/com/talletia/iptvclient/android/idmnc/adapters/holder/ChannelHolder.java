/*
 * Holds the views of an inflated channel row. ButterKnife finds them by id and assigns them to the
 * three annotated fields when the holder is built.
 */
package com.talletia.iptvclient.android.idmnc.adapters.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A channel row: the channel thumbnail in its fixed-ratio frame and the geo-block lock.
 */
public class ChannelHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.fixedAspectRatioFrameLayout)
    public FixedAspectRatioFrameLayout fixedAspectRatioFrameLayout;
    @BindView(R.id.image_thumbnail)
    public ImageView imageThumbnail;
    @BindView(R.id.image_lock_geoblock)
    public ImageView imageGeoblock;

    public ChannelHolder(@NonNull View itemView) {
        super(itemView);
        // Binding happens in the constructor, so the fields are set before any adapter reads them.
        // A layout missing one of the required ids fails here.
        ButterKnife.bind(this, itemView);
    }
}
