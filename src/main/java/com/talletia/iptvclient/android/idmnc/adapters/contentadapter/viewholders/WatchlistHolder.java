/*
 * Binds a watchlist poster item with two tap targets. The delete icon passes the content to the
 * delete listener, and the poster passes it to the content click listener with autoplay false and
 * the bind-time position.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

import id.cyvobex.network.models.legacy.Poster;

public class WatchlistHolder extends RecyclerView.ViewHolder {
    public PosterViewGroup posterView;
    public ImageView imgDeleteWatchlist;

    public WatchlistHolder(View itemView) {
        super(itemView);
        posterView = itemView.findViewById(R.id.posterView);
        imgDeleteWatchlist = itemView.findViewById(R.id.imgDeleteWatchlist);
    }

    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener, final GenericContentAdapter.OnDeleteWatchListClickListener listenerDelete, Integer position) {
        // The poster is drawn with all four setPosterView flags false, the same as a standard
        // item.
        posterView.setPosterView(content, false,false,false, false);
        // Each listener is checked for null separately, so either one may be absent without
        // affecting the other.
        imgDeleteWatchlist.setOnClickListener(v -> {
            if (listenerDelete != null) {
                listenerDelete.onDeleteClicked(content);
            }
        });

        posterView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(content, false,v, position);
            }
        });
    }
}
