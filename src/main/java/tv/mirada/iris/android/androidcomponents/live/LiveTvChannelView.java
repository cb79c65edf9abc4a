package tv.mirada.iris.android.androidcomponents.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment;

/**
 * Horizontal container pairing a channel list with the live player fragment that the list drives.
 */
public class LiveTvChannelView extends LinearLayout {
    public RecyclerView channelList;
    public LivePlayerUIFragment livePlayerFragment;

    public LiveTvChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null argument is ignored, so an already set fragment is never cleared through this setter.
     */
    public void setLivePlayerUIFragment(LivePlayerUIFragment livePlayerFragment) {
        if (livePlayerFragment != null) {
            this.livePlayerFragment = livePlayerFragment;
        }
    }
}
