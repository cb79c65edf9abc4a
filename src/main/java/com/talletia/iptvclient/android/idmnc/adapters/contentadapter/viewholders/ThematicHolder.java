/*
 * Binds a thematic item with the same poster setup and click handling as the standard item. All
 * four setPosterView flags are false, and a tap reports the content with autoplay false and the
 * position passed in.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

import id.cyvobex.network.models.legacy.Poster;

public class ThematicHolder extends RecyclerView.ViewHolder {
    public PosterViewGroup posterView;

    public ThematicHolder(View itemView) {
        super(itemView);
        posterView = itemView.findViewById(R.id.posterView);
    }

    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener, Integer position) {
        posterView.setPosterView(content, false,false,false, false);

        // Nothing happens on tap when the listener is null.
        posterView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(content, false,v, position);
            }
        });
    }
}
