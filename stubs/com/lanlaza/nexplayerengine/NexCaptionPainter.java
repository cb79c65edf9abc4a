// Stand-in for com.lanlaza.nexplayerengine.NexCaptionPainter (NexPlayer SDK, not served): the
// player's caption overlay, here a plain empty view so layouts that name it inflate.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NexCaptionPainter extends View {
    public NexCaptionPainter(Context context) {
        super(context);
    }

    public NexCaptionPainter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
