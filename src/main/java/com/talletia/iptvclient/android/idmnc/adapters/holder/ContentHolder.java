package com.talletia.iptvclient.android.idmnc.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderContentBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A content poster row: the poster, its frame, the watch progress with its minute text and the
 * delete-from-watchlist icon. Made from a layout view (ButterKnife binds the fields) or from the
 * item_holder_content binding.
 */
public class ContentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.poster_view_group)
    public PosterViewGroup posterViewGroup;
    @BindView(R.id.parent_poster)
    public FixedAspectRatioFrameLayout parentPoster;
    @BindView(R.id.progressPoster)
    public ProgressBar progressPoster;
    @BindView(R.id.txtMinutePoster)
    public TextView txtMinutePoster;
    @BindView(R.id.img_delete_watchlist)
    public ImageView imgDeleteWatchlist;

    public ContentHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ContentHolder(@NonNull ItemHolderContentBinding binding) {
        super(binding.getRoot());
        posterViewGroup = binding.posterViewGroup;
        parentPoster = binding.parentPoster;
        progressPoster = binding.progressPoster;
        txtMinutePoster = binding.txtMinutePoster;
        imgDeleteWatchlist = binding.imgDeleteWatchlist;
    }
}
