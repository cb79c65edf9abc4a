/*
 * A vertical layout holding the live channel list, which is found after inflation, and the live
 * player fragment it is given; bindAdapter attaches an adapter and scrolls the list to a channel
 * position.
 */
package tv.mirada.iris.android.androidcomponents.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment;

public class LiveTvChannelView extends LinearLayout {
    public RecyclerView channelList;
    public LivePlayerUIFragment livePlayerFragment;

    public LiveTvChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLivePlayerUIFragment(LivePlayerUIFragment livePlayerFragment) {
        // A null fragment is ignored, so the one set before is kept.
        if (livePlayerFragment != null) {
            this.livePlayerFragment = livePlayerFragment;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list exists only after inflation, so a bindAdapter call made before this returns
        // without effect.
        channelList = findViewById(R.id.live_tv_channel_list);
    }

    public RecyclerView getRecyclerView() {
        return channelList;
    }

    /**
     * Shows the channels of the adapter in the list, scrolled to the given position.
     */
    public void bindAdapter(RecyclerView.Adapter adapter, int position) {
        if (channelList == null) {
            return;
        }
        if (channelList.getLayoutManager() == null) {
            // A linear manager is added only if the layout set none.
            channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // The same adapter is not set again; only the scroll happens.
        if (channelList.getAdapter() != adapter) {
            channelList.setAdapter(adapter);
        }
        channelList.scrollToPosition(position);
    }
}
