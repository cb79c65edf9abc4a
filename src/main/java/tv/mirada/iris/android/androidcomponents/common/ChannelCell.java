package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import io.sentry.util.h;

import tv.mirada.iris.android.cast.ChromecastHelper;

import unnamed.ChannelCellConstants;
import unnamed.ChannelCellListener;
import unnamed.ChannelListAdapter2;
import unnamed.EventLoader;
import tv.iris.logger.Logger;
import unnamed.ResultCallback;

/**
 * Cell that turns a tap, not a drag, into a channel selection through its listener's adapter.
 */
public class ChannelCell extends FrameLayout {
    public ChannelCellListener listener;
    public boolean moved = false;
    public int pos;

    public int getPos() {
        return this.pos;
    }

    public int downX;
    public int downY;
    public ChannelCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always returns true so the cell receives the MOVE and UP events that follow DOWN.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.moved = false;
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drift of more than 20 px on either axis since DOWN marks the gesture as a
                // drag, so the later UP selects nothing.
                if (Math.abs(this.downX - ev.getX()) > 20.0F ||
                        Math.abs(this.downY - ev.getY()) > 20.0F) {
                    this.moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                ChannelCellListener listener = this.listener;
                if (listener != null && !this.moved) {
                    int pos = this.pos;
                    // The listener must be an h whose field c holds the ChannelListAdapter2, or
                    // this cast throws.
                    ChannelListAdapter2 adapter = (ChannelListAdapter2) ((h) listener).c;
                    int state = ChannelCellConstants.currentState;
                    // while casting, channel switches are throttled to one per interval
                    if (!ChromecastHelper.isConnected()
                            || SystemClock.elapsedRealtime() - adapter.lastSelectTime >= adapter.selectInterval) {
                        // The time is stamped even when the tapped channel is already current, so
                        // a repeat tap still starts a new interval.
                        adapter.lastSelectTime = SystemClock.elapsedRealtime();
                        String channelId = (String) adapter.channelIds.get(pos);
                        // Tapping the channel that is already current does nothing further.
                        if (!channelId.equals(adapter.currentChannelId)) {
                            adapter.selectChannel(channelId);
                            Logger.log(2, "ux_test", "live_select");
                            ResultCallback callback = adapter.callback;
                            if (callback != null) {
                                EventLoader eventLoader = adapter.eventLoader;
                                // The event loader is optional; without one the callback gets null
                                // for the events.
                                callback.onChannelSelected(channelId, eventLoader != null ? eventLoader.load(channelId) : null);
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

   public void setChannelCellListener(ChannelCellListener listener) {
       this.listener = listener;
   }
    public void setPos(int pos) {
        this.pos = pos;
    }
}
