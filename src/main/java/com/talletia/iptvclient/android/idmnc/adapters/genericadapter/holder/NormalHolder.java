/*
 * Binds one poster to a plain row: PosterViewGroup draws it, and a click on it reports the poster
 * to the content listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.models.Poster;

public class NormalHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.posterView)
    public PosterViewGroup posterView;

    public NormalHolder(@NonNull View itemView) {
        super(itemView);
        // Fills posterView through NormalHolder_ViewBinding before any bindViews call.
        ButterKnife.bind(this, itemView);
    }
    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener){
        posterView.setPosterView(content);
        // Each bind replaces the previous click listener, so a reused holder reports only its
        // newest poster. A null listener ignores clicks, and autoplay is always false.
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onContentClicked(content, false);
                }
            }
        });
    }
}
