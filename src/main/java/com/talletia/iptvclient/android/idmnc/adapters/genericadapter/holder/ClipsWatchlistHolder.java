/*
 * Binds one clip watchlist entry to a row: poster image, playlist marker, title and delete icon.
 * The constructor fills the view fields through ButterKnife. bindViews then copies a Poster into
 * them and attaches the open and delete callbacks, replacing those from any earlier bind.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.models.ContentType;
import com.talletia.iptvclient.android.idmnc.models.Poster;

public class ClipsWatchlistHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.poster_layout)
    FixedAspectRatioFrameLayout posterLayout;
    @BindView(R.id.imgClipsPoster)
    ImageView imgClipsPoster;
    @BindView(R.id.imgIconPlaylist)
    ImageView imgIconPlaylist;
    @BindView(R.id.imgDeleteWatchlist)
    ImageView imgDeleteWatchlist;
    @BindView(R.id.tvTitleClips)
    TextView tvTitleClips;
    @BindView(R.id.tvViewsCountClips)
    TextView tvViewsCountClips;

    public ClipsWatchlistHolder(@NonNull View itemView) {
        super(itemView);
        // Runs ClipsWatchlistHolder_ViewBinding, which fills every @BindView field; bindViews
        // depends on these fields being set first.
        ButterKnife.bind(this, itemView);
    }
    public void bindViews(final Poster poster,
                          final GenericContentAdapter.OnContentClickListener listener,
                          final GenericContentAdapter.OnDeleteWatchListClickListener deleteListener){

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_thumb_gradient);

        // Loading into the same ImageView replaces any earlier Glide request for it, so a reused
        // row does not keep the previous poster's image.
        Glide.with(itemView.getContext()).load(poster.getImageUrl())
                .apply(options)
                .into(imgClipsPoster);
        // getType must not be null. GONE, unlike INVISIBLE, also frees the marker's space in the
        // layout.
        if (poster.getType().equals(ContentType.ClipsPlaylist.toString()))
            imgIconPlaylist.setVisibility(View.VISIBLE);
        else
            imgIconPlaylist.setVisibility(View.GONE);
        tvTitleClips.setText(poster.getTitle());
        // A null listener leaves the row inert, and the second argument is always false for this
        // row.
        itemView.setOnClickListener(view -> {
            if(listener != null){
                listener.onContentClicked(poster, false);
            }
        });
        // deleteListener is called here without a null check, so it must be set whenever the icon
        // can be tapped.
        imgDeleteWatchlist.setOnClickListener(view -> deleteListener.onDeleteClicked(poster));
    }
}
