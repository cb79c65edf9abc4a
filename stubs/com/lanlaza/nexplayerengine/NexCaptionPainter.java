// Stand-in for com.lanlaza.nexplayerengine.NexCaptionPainter (NexPlayer SDK, not served): the
// player's caption overlay. It keeps the caption type, the last caption handed to it and the area
// the video occupies, and draws the caption's text at the bottom of that area.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class NexCaptionPainter extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect renderingArea = new Rect();
    private int captionType;
    private NexClosedCaption caption;
    private float scale = 1f;

    public NexCaptionPainter(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public NexCaptionPainter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setCaptionType(int captionType) {
        this.captionType = captionType;
    }

    public void setDataSource(NexClosedCaption caption) {
        this.caption = caption;
        postInvalidate();
    }

    public void setRenderingArea(Rect area, float scale) {
        renderingArea.set(area);
        this.scale = scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (caption == null || caption.mText == null || caption.mText.isEmpty() || renderingArea.isEmpty()) {
            return;
        }
        paint.setTextSize(16f * scale * getResources().getDisplayMetrics().density);
        float x = renderingArea.left + (renderingArea.width() - paint.measureText(caption.mText)) / 2f;
        canvas.drawText(caption.mText, x, renderingArea.bottom - paint.getTextSize(), paint);
    }
}
