// Stand-in for com.lanlaza.nexplayerengine.NexVideoRenderer (NexPlayer SDK, not served): the
// player's video surface, here a plain empty frame so layouts that name it inflate.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NexVideoRenderer extends FrameLayout {
    public NexVideoRenderer(Context context) {
        super(context);
    }

    public NexVideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
