/*
 * Brush that paints with one fixed shader. applyTo caches that shader together with the size it
 * was last applied at, and clears the cache for an empty size. It then brings the paint's color,
 * shader and alpha into line, writing each one only when it differs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.graphics.Shader;

public final class FixedShaderBrush extends BrushBase {
    public final Shader shader;
    /**
     * UNSPECIFIED until the first non-empty size; it is reset to UNSPECIFIED whenever an empty
     * size clears the cache.
     */
    public long cachedSize = SizeValue.UNSPECIFIED;
    public Shader cachedShader;

    public FixedShaderBrush(Shader shader) {
        super();
        this.shader = shader;
    }

    @Override
    public final void applyTo(float alpha, long size, Paint2 paint) {
        Intrinsics.checkNotNullParameter(paint, "p");
        Shader currentShader = this.cachedShader;
        // The cache is refreshed only when nothing is cached or the size has changed. An empty
        // size leaves the paint with no shader, and the next non-empty size sets the cache again.
        if (currentShader == null || !SizeValue.isEqual(this.cachedSize, size)) {
            if (SizeValue.isEmpty(size)) {
                currentShader = null;
                this.cachedShader = null;
                this.cachedSize = SizeValue.UNSPECIFIED;
            } else {
                currentShader = this.shader;
                this.cachedShader = currentShader;
                this.cachedSize = size;
            }
        }
        Paint nativePaint = paint.nativePaint;
        Intrinsics.checkNotNullParameter(nativePaint, "<this>");
        long color = androidx.compose.ui.graphics.a.b(nativePaint.getColor());
        long defaultColor = ColorValue.DEFAULT_COLOR;
        // The color is forced to ColorValue.DEFAULT_COLOR and written only when the current native
        // color differs.
        if (!ColorValue.isEqual(color, defaultColor)) {
            paint.setColor(defaultColor);
        }
        if (!Intrinsics.areEqual(paint.shader, currentShader)) {
            paint.setShader(currentShader);
        }
        Intrinsics.checkNotNullParameter(nativePaint, "<this>");
        // Native alpha is an int from 0 to 255, so it is scaled before comparing. For example, 255
        // reads as 1.0, matches an alpha of 1.0f, and skips setAlpha.
        if ((nativePaint.getAlpha() / 255.0f == alpha ? 1 : 0) == 0) {
            paint.setAlpha(alpha);
        }
    }
}
