/*
 * Keeps the video and caption output rectangles in step with the render view. Every renderer
 * callback ends in setPlayerOutputPosition, which uses the cached video size and scale mode.
 * onVideoSizeChanged refreshes that cache from the renderer first, swapping width and height for
 * content rotated 90 or 270 degrees. The computed rectangle and scale always go to the caption
 * painter, whose redraw is posted to the handler. The rectangle goes to the renderer only when
 * content info exists and the current video stream id isn't -2.
 */
package com.lanlaza.player.listener;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanlaza.nexplayerengine.NexVideoRenderer;
import com.lanlaza.player.PlayerInteractor;

public class NexVideoRendererImpl implements NexVideoRenderer.IListener {
    private final PlayerInteractor playerInteractor;
    private static final int SCALE_FIT_TO_SCREEN = 0;
    private static final int SCALE_ORIGINAL = 1;
    private static final int SCALE_STRETCH_TO_SCREEN = 2;

    /**
     * Cached, rotation-corrected video size; 0x0 until onVideoSizeChanged runs, which makes any
     * earlier layout fall back to stretch.
     */
    private int     mVideoWidth = 0;
    private int     mVideoHeight = 0;
    private int     mScaleMode   = SCALE_FIT_TO_SCREEN;


    public NexVideoRendererImpl(PlayerInteractor playerInteractor) {
        this.playerInteractor = playerInteractor;
    }

    @Override
    public void onFirstVideoRenderCreate() {
        setPlayerOutputPosition(mVideoWidth, mVideoHeight, mScaleMode);
    }

    @Override
    public void onSizeChanged() {
        setPlayerOutputPosition(mVideoWidth, mVideoHeight, mScaleMode);
    }

    @Override
    public void onVideoSizeChanged() {
        Point sizeVideo = new Point();
        playerInteractor.getNexVideoRender().getVideoSize(sizeVideo);

        mVideoWidth = sizeVideo.x;
        mVideoHeight = sizeVideo.y;


        // With a 90 or 270 degree rotation the picture is shown on its side, so the stored size is
        // swapped before fitting (1280x720 becomes 720x1280).
        if (playerInteractor.getNexPlayer().getContentInfo()!=null&&(90 == playerInteractor.getNexPlayer().getContentInfo().mRotationDegree||270 == playerInteractor.getNexPlayer().getContentInfo().mRotationDegree)) {
            int temp;
            temp = mVideoWidth;
            mVideoWidth = mVideoHeight;
            mVideoHeight = temp;
        }

        setPlayerOutputPosition(mVideoWidth, mVideoHeight, mScaleMode);
    }

    /**
     * The zero check reads the cached fields rather than the arguments; every caller here passes
     * those fields, so they match.
     */
    void setPlayerOutputPosition(int videoWidth, int videoHeight, int scaleMode) {
        int dstWidth  = playerInteractor.getNexVideoRender().getWidth();
        int dstHeight = playerInteractor.getNexVideoRender().getHeight();
        int outputWidth = 0;
        int outputHeight = 0;
        int outputPosX = 0;
        int outputPosY = 0;
        float scale = 1;
        // With no video size known, stretching fills the view instead of computing a fit scale
        // from a zero size.
        if ((mVideoWidth==0 && mVideoHeight==0)) {
            scaleMode = SCALE_STRETCH_TO_SCREEN;
        }
        switch(scaleMode) {
            case SCALE_FIT_TO_SCREEN:
                // Uses the smaller ratio so both sides fit. For a 1920x1080 view and 720x1280
                // video, scale = min(2.667, 0.84375) = 0.84375, giving 607x1080 at
                // x=(1920-607)/2=656, y=0.
                scale = Math.min(dstWidth / (float)videoWidth, dstHeight / (float)videoHeight);
                int scaledWidth = (int)(videoWidth * scale);
                int scaledHeight = (int)(videoHeight * scale);
                outputPosY = (dstHeight - scaledHeight)/2;
                outputPosX = (dstWidth  - scaledWidth)/2;
                outputWidth = scaledWidth;
                outputHeight = scaledHeight;
                break;
            case SCALE_ORIGINAL:
                // Centres at native size; when the video is larger than the view, the offsets go
                // negative.
                outputPosY = (dstHeight - videoHeight)/2;
                outputPosX = (dstWidth  - videoWidth)/2;
                outputWidth = videoWidth;
                outputHeight = videoHeight;
                break;
            case SCALE_STRETCH_TO_SCREEN:
                // The rectangle fills the view, but scale still holds the fit ratio (or 1 for a
                // zero side), and only the caption painter receives it.
                if (videoWidth == 0 || videoHeight == 0)
                    scale = 1f;
                else
                    scale = Math.min(dstWidth / (float)videoWidth, dstHeight / (float)videoHeight);
                outputPosY = 0;
                outputPosX = 0;
                outputWidth = dstWidth;
                outputHeight = dstHeight;
                break;
        }

        playerInteractor.getNexCaptionPainter().setRenderingArea(new Rect(outputPosX, outputPosY, outputPosX + outputWidth, outputPosY + outputHeight), scale);
        // Queues the caption redraw on the handler's thread rather than invalidating from inside
        // this callback.
        playerInteractor.getHandler().post(() -> playerInteractor.getNexCaptionPainter().invalidate());

        if (playerInteractor.getNexPlayer().getContentInfo()!=null&&playerInteractor.getNexPlayer().getContentInfo().mCurrVideoStreamID!=-2) {
            playerInteractor.getNexVideoRender().setOutputPos(outputPosX, outputPosY, outputWidth, outputHeight);
        }
    }

    @Override
    public void onDisplayedRectChanged() {

    }
}
