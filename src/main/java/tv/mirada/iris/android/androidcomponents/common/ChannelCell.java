/*
 * Makes one cell of a live channel list selectable by tap, where a press that never drifts more
 * than 20 pixels on either axis selects the channel at this cell's position in the owning adapter.
 * Taps do nothing until setChannelCellListener supplies the adapter, and setPos must give an index
 * inside the adapter's channel id list. On release, onTouchEvent reads the adapter's channel ids,
 * selected id, click timing and optional EPG task, and it writes the adapter's click time and
 * selection.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import tv.mirada.iris.android.cast.ChromecastHelper;

import tv.mirada.iris.android.androidcomponents.live.ChannelCellListAdapter;
import tv.iris.logger.Logger;

public class ChannelCell extends FrameLayout {
    public ChannelCellListAdapter listener;
    /**
     * Set once a move passes the 20-pixel slop and cleared on every new press, so only a gesture
     * with no drift counts as a tap.
     */
    public boolean moved = false;
    public int pos;

    public int getPos() {
        return this.pos;
    }

    /**
     * Press point in view coordinates, truncated to int, that later move events are measured
     * against.
     */
    public int downX;
    public int downY;
    public ChannelCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.moved = false;
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis alone is enough: a drag of 25 px sideways with no vertical change
                // marks the gesture as moved.
                if (Math.abs(this.downX - ev.getX()) > 20.0F ||
                        Math.abs(this.downY - ev.getY()) > 20.0F) {
                    this.moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                ChannelCellListAdapter listener = this.listener;
                if (listener != null && !this.moved) {
                    int pos = this.pos;
                    ChannelCellListAdapter adapter = listener;
                    // while casting, channel switches are throttled to one per interval
                    if (!ChromecastHelper.isConnected()
                            || SystemClock.elapsedRealtime() - adapter.lastClickMillis >= adapter.clickIntervalMillis) {
                        // The click time is stored even when the tapped channel is already
                        // selected, so while casting a repeat tap still starts a new interval.
                        adapter.lastClickMillis = SystemClock.elapsedRealtime();
                        String channelId = (String) adapter.channelIds.get(pos);
                        // A tap on the channel that is already selected stops here, with no
                        // selection change, log entry or callback.
                        if (!channelId.equals(adapter.selectedChannelId)) {
                            adapter.setSelectedChannel(channelId);
                            Logger.log(2, "ux_test", "live_select");
                            ChannelCellListAdapter.CellLiveTvChannelActionsListener callback = adapter.actionsListener;
                            if (callback != null) {
                                // The EPG task is optional; without one the callback gets null
                                // for the event.
                                callback.onChannelEventChanged(channelId, adapter.epgTask != null ? adapter.epgTask.getCurrentEvent(channelId) : null);
                            }
                        }
                    }
                }
                break;
        }
        // Returning true for every action keeps the down, move and up events coming to this view;
        // if the down event were refused, the up event that performs the selection would never
        // arrive.
        return true;
    }

   public void setChannelCellListener(ChannelCellListAdapter listener) {
       this.listener = listener;
   }
    public void setPos(int pos) {
        this.pos = pos;
    }
}
