/*
 * Sizes a FrameLayout to a target width-to-height ratio during measurement. onMeasure lets the
 * parent measure first. It then detects fullscreen by comparing that size with the default display
 * size read once in the constructor. Next it shrinks or grows one dimension according to
 * resizeMode and measures again with exact specs. The ratio and mode setters request a new layout
 * only when the value changes, and each measure pass notifies the aspect ratio listener through a
 * dispatcher that keeps at most one callback posted at a time.
 */
package tv.mirada.iris.android.player;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A {@link FrameLayout} that resizes itself to match a specified aspect ratio.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    public interface AspectRatioListener {
        void onAspectRatioUpdated();
    }

    public interface FullscreenListener {
        void onFullscreenChanged();
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {}

    /**
     * Shared by every measure pass so that their callbacks coalesce.
     */
    public final AspectRatioUpdateDispatcher updateDispatcher = new AspectRatioUpdateDispatcher();
    public AspectRatioListener aspectRatioListener;
    public FullscreenListener fullscreenListener;

    /**
     * Starts at 0, which makes onMeasure keep the parent's size until setAspectRatio supplies a
     * positive ratio.
     */
    public float aspectRatio;
    /**
     * When set and the view is fullscreen, onMeasure treats the current shape as 4:3 instead of
     * its real pixel ratio.
     */
    public boolean treatAsFourThirds = false;
    public boolean fullscreen = true;
    public int resizeMode = 0;
    /**
     * Read once at construction and compared with the measured size to decide fullscreen; never
     * refreshed afterwards.
     */
    public final int screenWidth;
    public final int screenHeight;

    public AspectRatioFrameLayout(Context context) {
        super(context, null);

        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;
    }

    @ResizeMode public int getResizeMode() {
        return resizeMode;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatio <= 0)
            return;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // fullscreen starts true, so the first pass at a smaller size fires the listener.
        boolean fullScreenNow = (width == screenWidth && height == screenHeight);
        if (fullScreenNow != fullscreen) {
            fullscreen = fullScreenNow;
            if (fullscreenListener != null)
                fullscreenListener.onFullscreenChanged();
        }

        boolean squash = fullscreen && treatAsFourThirds;

        // The squash branch reduces to 4/3, about 1.333, whatever the height.
        float aspect = squash ? (float) height * 4.0f / 3.0f / height : (float) width / height;

        // The relative gap between target and current shape; within 1% the parent's measurement is
        // kept. Example: 1920x1080 with ratio 4/3 gives 1.333 / 1.778 - 1 = -0.25.
        float factor = aspectRatio / aspect - 1;
        if (Math.abs(factor) <= .01f) {
            updateDispatcher.maybeDispatch();
            return;
        }

        // Resize modes other than those below keep the measured size
        switch (resizeMode) {
            case 0:
                // Fits inside the parent: in the example above factor is negative, so width
                // becomes (int) (1080 * 1.333) = 1440 and height stays 1080.
                if (factor > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;

            case 1:
                // Width stays fixed and height follows the ratio; when squashed, the 4:3 width is
                // used instead, e.g. 1080 * 1.333 / 1.778 = 810.
                height = squash
                         ? (int) (height * aspect / aspectRatio)
                         : (int) (width / aspectRatio);
                break;

            case 2:
                // Height stays fixed and width follows the ratio.
                width = (int) (height * aspectRatio);
                break;

            case 4:
                // Grows past the parent instead of shrinking. When squashed, width keeps the
                // margin beyond the 4:3 area and adds the ratio width: 1920x1080 with ratio 16/9
                // gives (1920 - 1440) + 1920 = 2400.
                if (factor > 0) {
                    if (squash) {
                        width = (int) (width - height * aspect) + (int) (aspectRatio * height);
                    } else {
                        width = (int) (height * aspectRatio);
                    }
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
        }

        // The listener runs later from the posted runnable, not inside this measure pass.
        updateDispatcher.maybeDispatch();
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setAspectRatioListener(@Nullable AspectRatioListener listener) {
        aspectRatioListener = listener;
    }

    public void setFullscreenListener(@Nullable FullscreenListener listener) {
        fullscreenListener = listener;
    }

    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public final class AspectRatioUpdateDispatcher implements Runnable {

        /**
         * True from posting until run executes, and blocks further posts meanwhile.
         */
        public boolean needsToNotify;

        @Override
        public final void run() {
            needsToNotify = false;
            if (aspectRatioListener != null)
                aspectRatioListener.onAspectRatioUpdated();
        }

        /**
         * Calls made between post and run are dropped, so several measure passes yield one
         * callback.
         */
        public void maybeDispatch() {
            if (needsToNotify)
                return;

            needsToNotify = true;
            post(this);
        }
    }
}
