package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDrawView extends View {

    public final Rect tempRect;
    // Paint used to draw with.
    public final Paint paint;

    /**
     * Several Paint and Rect objects are built and dropped; only tempRect and paint are kept.
     */
    public BaseDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Paint();
        tempRect = new Rect();
        paint = new Paint();
        new Rect();
        new Rect();
        new Rect();
        new Paint().setColor(-16711681);
    }

    /**
     * Draws a bitmap on the given canvas and aligns it as specified. Returns in rect the rect where
     * the given bitmap is drawn.
     *
     * @param bitmap    the bitmap to be rendered
     * @param xAnchor   the x position used as an anchor point for alignment
     * @param yAnchor   the y position used as anchor point for alignment
     * @param padding   a padding applied to the bitmap - it is added to the passed xAnchor and
     *                  yAnchor
     * @param alignH    horizontal alignment
     * @param alignV    vertical alignment
     * @param canvas    the target canvas
     * @param outBounds bounds of the rect where the bitmap was drawn
     */
    public final void drawAligned(@NonNull Bitmap bitmap, int xAnchor, int yAnchor, int padding,
            @NonNull HRef alignH, @NonNull VRef alignV, @NonNull Canvas canvas,
            @Nullable Rect outBounds) {

        // x and y start at the anchor and are moved to the top-left of the padded rect before
        // drawing.
        int x = xAnchor;
        int y = yAnchor;
        int rectW = bitmap.getWidth() + padding * 2;
        int rectH = bitmap.getHeight() + padding * 2;
        switch (alignH) {
            case LEFT:
                break;
            case CENTER:
                // Centering subtracts half the bitmap plus padding, e.g. width 40 and padding 4
                // moves x left by 24.
                x -= bitmap.getWidth() / 2 + padding;
                break;
            case RIGHT:
                x -= rectW;
                break;
        }

        switch (alignV) {
            case TOP:
                break;
            case CENTER:
                y -= bitmap.getHeight() / 2 + padding;
                break;
            case BOTTOM:
                // Bottom alignment subtracts the full rectH, so the padded rect ends at the anchor.
                y -= rectH;
                break;
        }

        // The bitmap sits inside the padding, so it is offset by padding from the rect corner.
        canvas.drawBitmap(bitmap, x + padding, y + padding, paint);

        if (outBounds != null) {
            outBounds.set(x, y, x + rectW, y + rectH);
        }
    }

    /**
     * Measures the text, shifts y to the baseline for the chosen vertical alignment, records the
     * drawn bounds, then draws.
     */
    public final void drawTextAligned(@NonNull String text, int x, int y, @NonNull HRef alignH,
            @NonNull VRef alignV, @NonNull Paint paint, @NonNull Canvas canvas,
            @Nullable Rect outBounds) {
        // Without outBounds the shared tempRect is overwritten, so this is not safe to call from
        // several threads at once.
        Rect paintTargetRect = outBounds != null ? outBounds : tempRect;
        paint.getTextBounds(text, 0, text.length(), paintTargetRect);
        // BOTTOM leaves y as given, so y is treated as the baseline.
        switch (alignV) {
            case TOP:
                y += paintTargetRect.height();
                break;
            case CENTER:
                y += paintTargetRect.height() / 2;
                break;
        }
        switch (alignH) {
            case LEFT:
                paint.setTextAlign(Paint.Align.LEFT);
                paintTargetRect.set(x, y - paintTargetRect.height(), x + paintTargetRect.width(), y);
                break;
            case CENTER:
                paint.setTextAlign(Paint.Align.CENTER);
                paintTargetRect.set(x - paintTargetRect.width() / 2, y - paintTargetRect.height(),
                        x + paintTargetRect.width() / 2, y);
                break;
            case RIGHT:
                paint.setTextAlign(Paint.Align.RIGHT);
                // For RIGHT the stored rect ends at x.
                paintTargetRect.set(x - paintTargetRect.width(), y - paintTargetRect.height(), x, y);
                break;
        }

        canvas.drawText(text, x, y, paint);
    }

    public enum HRef {
        LEFT, CENTER, RIGHT,
    }

    public enum VRef {
        TOP, CENTER, BOTTOM,
    }
}
