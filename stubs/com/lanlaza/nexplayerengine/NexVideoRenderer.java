// Stand-in for com.lanlaza.nexplayerengine.NexVideoRenderer (NexPlayer SDK, not served): the
// player's video surface, here a plain frame that draws no video. It keeps the output rectangle
// set on it and tells its listener when it is first attached to a player and when its size
// changes; the stand-in engine decodes nothing, so the video size stays 0 x 0.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NexVideoRenderer extends FrameLayout {

    public interface IListener {
        void onFirstVideoRenderCreate();

        void onSizeChanged();

        void onVideoSizeChanged();

        void onDisplayedRectChanged();
    }

    private IListener listener;
    private NexPlayer player;
    private final Rect outputPos = new Rect();

    public NexVideoRenderer(Context context) {
        super(context);
    }

    public NexVideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void init(NexPlayer player) {
        this.player = player;
        if (listener != null) {
            listener.onFirstVideoRenderCreate();
        }
    }

    public void release() {
        player = null;
    }

    public void getVideoSize(Point size) {
        size.set(0, 0);
    }

    public void setOutputPos(int left, int top, int width, int height) {
        outputPos.set(left, top, left + width, top + height);
        if (listener != null) {
            listener.onDisplayedRectChanged();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged();
        }
    }
}
