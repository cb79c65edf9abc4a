/*
 * Compose Painter that draws an Android Drawable and ties the drawable's lifecycle to composition.
 * Remembering the painter attaches a lazily built Drawable.Callback, makes the drawable visible
 * and starts it if it is animatable; forgetting or abandoning reverses those steps. Drawing reads
 * the invalidateTick state so that a change to it redraws, resizes the drawable to the draw area
 * and paints it on the underlying platform canvas. Alpha, color filter and layout direction go
 * straight to the drawable.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.RememberObserver;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import kotlin.NoWhenBranchMatchedException;

/**
 * A painter that draws a {@link Drawable}.
 */
public final class DrawablePainter extends Painter implements RememberObserver {

    public final Drawable drawable;

    public final MutableState invalidateTick;

    /**
     * Holds the size packed from the drawable in the constructor; getIntrinsicSize reads it from
     * here.
     */
    public final MutableState intrinsicSize;

    /**
     * Built on first use in onRemembered, so no callback object exists until the painter enters
     * composition.
     */
    public final Lazy callback;

    public DrawablePainter(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.drawable = drawable;
        Object valueOf = 0;
        this.invalidateTick = RequestBuilder2.mutableStateOf(valueOf);
        this.intrinsicSize = RequestBuilder2.mutableStateOf(new SizeValue(DrawableSizeUtils.packSize(drawable)));
        this.callback = new Lazy(new SwitchTask(this, 5));
        // Only non-negative intrinsic sizes set initial bounds. A drawable that reports -1 for
        // either side keeps its bounds until onDraw sets them.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final boolean applyAlpha(float alpha) {
        // Maps 0..1 alpha to 0..255: 0.5 becomes 127.5 and rounds to 128. The clamp holds
        // out-of-range alpha such as 1.2 (306) at 255.
        int x = MathKt.roundToInt(alpha * 255);
        x = RangeUtils.clamp(x, 0, 255);
        this.drawable.setAlpha(x);
        return true;
    }

    @Override
    public final void onAbandoned() {
        onForgotten();
    }

    @Override
    public final void onForgotten() {
        Drawable $this$onForgotten_u24lambda_u243 = this.drawable;
        if ($this$onForgotten_u24lambda_u243 instanceof Animatable) {
            ((Animatable) $this$onForgotten_u24lambda_u243).stop();
        }
        // setVisible(false, false) hides the drawable without restarting it, and clearing the
        // callback drops the one installed in onRemembered.
        $this$onForgotten_u24lambda_u243.setVisible(false, false);
        $this$onForgotten_u24lambda_u243.setCallback(null);
    }

    @Override
    public final void onRemembered() {
        Drawable.Callback value = (Drawable.Callback) callback.getValue();
        Drawable $this$onRemembered_u24lambda_u241 = this.drawable;
        // The callback is attached before setVisible(true, true), so any invalidation the restart
        // triggers already has a receiver.
        $this$onRemembered_u24lambda_u241.setCallback(value);
        $this$onRemembered_u24lambda_u241.setVisible(true, true);
        if ($this$onRemembered_u24lambda_u241 instanceof Animatable) {
            ((Animatable) $this$onRemembered_u24lambda_u241).start();
        }
    }

    @Override
    public final boolean applyColorFilter(ColorFilter2 colorFilter) {
        ColorFilter filter;
        // A null filter clears any filter set earlier on the drawable.
        if (colorFilter != null) {
            filter = colorFilter.platformFilter;
        }
        else {
            filter = null;
        }
        this.drawable.setColorFilter(filter);
        return true;
    }

    @Override
    public final void applyLayoutDirection(LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        int ordinal = layoutDirection.ordinal();
        int direction;
        // Ordinal 0 maps to 0 and ordinal 1 maps to 1, the platform's LTR and RTL layout direction
        // values; any other ordinal throws.
        if (ordinal != 0) {
            direction = 1;
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
        }
        else {
            direction = 0;
        }
        this.drawable.setLayoutDirection(direction);
    }

    @Override
    public final long getIntrinsicSize() {
        SizeValue sizeValue = (SizeValue) this.intrinsicSize.getValue();
        return sizeValue.packedSize;
    }

    @Override
    public final void onDraw(DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        DrawCanvas canvas = drawScope.getDrawContext().getCanvas();
        ((Number) this.invalidateTick.getValue()).intValue();
        // The tick read just above registers a state read in this draw pass, so changing
        // invalidateTick schedules a redraw. Bounds are rounded: a 100.4 x 50.6 area gives 100 x
        // 51.
        int width = MathKt.roundToInt(SizeValue.unpackWidth(drawScope.getSize()));
        int height = MathKt.roundToInt(SizeValue.unpackHeight(drawScope.getSize()));
        Drawable $this$withIntegerBounds_u24default_u24lambda_u240 = this.drawable;
        $this$withIntegerBounds_u24default_u24lambda_u240.setBounds(0, 0, width, height);
        try {
            DrawCanvas nativeCanvas$iv = canvas;
            // save, paired with restore in finally, keeps the canvas state balanced even if draw
            // throws.
            nativeCanvas$iv.save();
            Canvas holderCanvas = CanvasHolder.canvas;
            // The canvas must be a NativeCanvasWrapper; the drawable paints on its platform
            // Canvas.
            Canvas unwrap$iv$iv = ((NativeCanvasWrapper) nativeCanvas$iv).nativeCanvas;
            $this$withIntegerBounds_u24default_u24lambda_u240.draw(unwrap$iv$iv);
        }
        finally {
            canvas.restore();
        }
    }
}
