/*
 * Text span that switches the paint between fill and stroke drawing, depending on the style object
 * it was built with.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final DeviceBase style;

    public PaintStyleSpan(DeviceBase deviceBase) {
        this.style = deviceBase;
    }

    /**
     * A null paint is left alone, and a style that is neither the default settings nor a
     * StrokeStyle leaves the paint unchanged.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        if (textPaint != null) {
            if (Intrinsics.areEqual(this.style, DefaultDeviceSettings.INSTANCE)) {
                textPaint.setStyle(Paint.Style.FILL);
            } else if (this.style instanceof StrokeStyle) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(((StrokeStyle) this.style).width);
                textPaint.setStrokeMiter(((StrokeStyle) this.style).miter);
                // Join codes map 0 to MITER, 1 to ROUND and 2 to BEVEL, and any other value falls
                // back to MITER.
                textPaint.setStrokeJoin(((StrokeStyle) this.style).join == 0 ? Paint.Join.MITER : ((StrokeStyle) this.style).join == 1 ? Paint.Join.ROUND : ((StrokeStyle) this.style).join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                // Cap codes map 0 to BUTT, 1 to ROUND and 2 to SQUARE, and any other value falls
                // back to BUTT.
                textPaint.setStrokeCap(((StrokeStyle) this.style).cap == 0 ? Paint.Cap.BUTT : ((StrokeStyle) this.style).cap == 1 ? Paint.Cap.ROUND : ((StrokeStyle) this.style).cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                // Clears any path effect so that stroked text draws with plain solid outlines.
                textPaint.setPathEffect(null);
            }
        }
    }
}
