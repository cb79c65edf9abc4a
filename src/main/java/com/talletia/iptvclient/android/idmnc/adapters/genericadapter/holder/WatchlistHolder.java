/*
 * Binds a watchlist poster together with a delete icon. bindViews draws the poster through
 * PosterViewGroup and wires two independent callbacks: the icon reports the poster for deletion,
 * and the poster itself reports it to be opened.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.models.Poster;

public class WatchlistHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.posterView)
    public PosterViewGroup posterView;
    @BindView(R.id.imgDeleteWatchlist)
    public ImageView imgDeleteWatchlist;

    public WatchlistHolder(@NonNull View itemView) {
        super(itemView);
        // Fills both view fields via WatchlistHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }
    public void bindViews(final Poster content,
                          final GenericContentAdapter.OnContentClickListener listener,
                          final GenericContentAdapter.OnDeleteWatchListClickListener deleteListener){
        posterView.setPosterView(content);
        // Both listeners are replaced on every bind, so a reused holder acts only on its current
        // poster. A null deleteListener makes the icon ignore taps.
        imgDeleteWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null){
                    deleteListener.onDeleteClicked(content);
                }
            }
        });
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener leaves the poster inert, and autoplay is always false for
                // watchlist rows.
                if(listener != null){
                    listener.onContentClicked(content, false);
                }
            }
        });
    }
}
